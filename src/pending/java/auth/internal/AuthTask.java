/*
 * Runs one of five account operations chosen by the int type fixed at construction: linking an
 * email or phone credential to the current user, reauthenticating with email and password,
 * custom-token sign-in, or sending a sign-in link. Each constructor validates its input and stores
 * the credential, or a request wrapping it, in the credential field. execute casts that field back
 * by type, adds the current user's ID token where needed and hands the request to the AuthService
 * or its api with this.relay. handleResponse then builds an AuthUser from the inherited
 * accountInfo, passes it with tokenResponse to the listener and completes the task.
 */
package auth.internal;

import api.AuthApi;
import callbacks.EmailReauthCallback;
import com.braintreepayments.api.k2_2;
import com.braintreepayments.api.u2_2;
import com.braintreepayments.api.y6_2;
import com.google.android.gms.common.api.Status;
import common.Checks;
import common.TokenPair;
import convert.CredentialMapper;
import credential.EmailCredential;
import credential.PhoneCredential;
import logging.AuthLog;
import parcel.ParcelData;
import remote.AuthBackend;
import tasks.TaskSource;
import user.AuthResultData;
import user.AuthUser;
import user.UserListener;

import java.util.Objects;

public final class AuthTask extends AuthOperation {

    /**
     * Holds the EmailCredential or PhoneCredential as given, or an EmailReauthRequest,
     * CustomTokenRequest or SignInLinkRequest built by a constructor; execute casts it by type, so
     * the stored class and type must agree.
     */
    public final ParcelData credential;
    /**
     * 0 links an email credential, 1 a phone credential, 2 reauthenticates and 3 signs in with a
     * custom token; any other value, such as 4 from the email constructor, takes the default
     * branch and sends a sign-in link.
     */
    public final int type;

    /**
     * With type 4 the credential is wrapped as a SignInLinkRequest and its password is not
     * checked; for any other type it is kept as is and both email and password must be non-empty,
     * so type 0 with an empty password throws here rather than in execute.
     */
    public AuthTask(EmailCredential credential, int type) {
        super(2);
        this.type = type;
        if (type == 4) {
            this.credential = new SignInLinkRequest(credential);
        } else {
            this.credential = credential;
            Checks.checkNotEmpty(credential.email, "email cannot be null");
            Checks.checkNotEmpty(credential.password, "password cannot be null");
        }
    }

    public AuthTask(PhoneCredential credential) {
        super(2);
        type = 1;
        this.credential = credential;
    }

    /**
     * s is the email and s2 the password, both required non-empty; s3 goes into the
     * EmailReauthRequest unchecked.
     */
    public AuthTask(String s, String s2, String s3) {
        super(2);
        type = 2;
        Checks.checkNotEmpty(s, "email cannot be null or empty");
        Checks.checkNotEmpty(s2, "password cannot be null or empty");
        this.credential = new EmailReauthRequest(s, s2, s3);
    }

    /**
     * Only the token is checked; tenantId is passed through and later lands in the TokenPair built
     * by execute.
     */
    public AuthTask(String token, String tenantId) {
        super(2);
        type = 3;
        Checks.checkNotEmpty(token, "token cannot be null or empty");
        this.credential = new CustomTokenRequest(token, tenantId);
    }

    @Override
    public final String getName() {
        switch (type) {
            case 0: return "linkEmailAuthCredential";
            case 1: return "linkPhoneAuthCredential";
            case 2: return "reauthenticateWithEmailPasswordWithData";
            case 3: return "signInWithCustomToken";
            default: return "sendSignInLinkToEmail";
        }
    }

    @Override
    public final void handleResponse() {
        // Every branch builds the AuthUser from app and accountInfo and notifies the listener,
        // cast to UserListener, with tokenResponse and the new user before calling complete.
        switch (type) {
            case 0:
                AuthUser responseLinkEmail = UserFactory.create(app, accountInfo);
                UserListener firebaseAuthAuthimpl = (UserListener)listener;
                firebaseAuthAuthimpl.onUserChanged(tokenResponse, responseLinkEmail);
                complete(new AuthResultData(responseLinkEmail));
                break;
            case 1:
                AuthUser responsePhoneAuthResponse = UserFactory.create(app, accountInfo);
                UserListener firebaseAuthAuthimpl8 = (UserListener)listener;
                firebaseAuthAuthimpl8.onUserChanged(tokenResponse, responsePhoneAuthResponse);
                complete(new AuthResultData(responsePhoneAuthResponse));
                break;
            case 2:
                AuthUser responseReauthenticateWithData = UserFactory.create(app, accountInfo);
                // reauthentication must resolve to the current user
                if(user.getUid().equalsIgnoreCase(responseReauthenticateWithData.info.uid)) {
                    UserListener firebaseAuthAuthimpl3 = (UserListener)listener;
                    firebaseAuthAuthimpl3.onUserChanged(tokenResponse, responseReauthenticateWithData);
                    complete(new AuthResultData(responseReauthenticateWithData));
                    return;
                }
                // A uid mismatch, compared ignoring case, fails the task with status code 17024
                // and leaves the listener unnotified.
                fail(new Status(17024, null));
                break;
            case 3:
                AuthUser responseSignInWithCustomToken = UserFactory.create(app, accountInfo);
                UserListener firebaseAuthAuthimpl4 = (UserListener)listener;
                firebaseAuthAuthimpl4.onUserChanged(tokenResponse, responseSignInWithCustomToken);
                complete(new AuthResultData(responseSignInWithCustomToken));
                break;
            default:
                AuthUser responseSendSignInLink = UserFactory.create(app, accountInfo);
                UserListener firebaseAuthAuthimpl7 = (UserListener)listener;
                firebaseAuthAuthimpl7.onUserChanged(tokenResponse, responseSendSignInLink);
                complete(new AuthResultData(responseSendSignInLink));
                break;
        }
    }

    @Override
    public final void execute(TaskSource callback, AuthService ssa) {
        // Every branch first sets resultCallback from this task and the caller's callback, then
        // sends its request with this.relay as the reply path.
        switch (type) {
            case 0:
                resultCallback = new k2_2(this, callback, 13, null);
                // Type 0 builds an EmailPasswordRequest from the stored email and password plus
                // the current user's ID token, so user must be set before execute runs.
                EmailCredential emailCredential = (EmailCredential)this.credential;
                String email = emailCredential.email;
                String password = emailCredential.password;
                Checks.requireNotEmpty(password);
                String idToken = user.getIdToken();
                EmailPasswordRequest emailPasswordReauthenticationRequest = new EmailPasswordRequest(email, password, idToken);
                CallbackRelay callbackRelay = this.relay;
                Objects.requireNonNull(ssa);
                // Each value is checked again at every hand-off, so an empty email, password or ID
                // token throws before anything is sent.
                Checks.requireNotEmpty(emailPasswordReauthenticationRequest.email);
                Checks.requireNotEmpty(emailPasswordReauthenticationRequest.password);
                Checks.requireNotEmpty(emailPasswordReauthenticationRequest.idToken);
                Objects.requireNonNull(callbackRelay, "null reference");
                AuthApi fsci = ssa.api;
                String s = emailPasswordReauthenticationRequest.email;
                String s2 = emailPasswordReauthenticationRequest.password;
                String s3 = emailPasswordReauthenticationRequest.idToken;
                AuthLog log = AuthService.LOG;
                k2_2 relayCallback = new k2_2(callbackRelay, log);
                Objects.requireNonNull(fsci);
                Checks.requireNotEmpty(s);
                Checks.requireNotEmpty(s2);
                Checks.requireNotEmpty(s3);
                // runWithToken gets the ID token s3, and EmailReauthCallback carries the email,
                // the password and a k2_2 built from the relay and AuthService.LOG.
                fsci.runWithToken(s3, new EmailReauthCallback(fsci, s, s2, relayCallback));
                return;
            case 1:
                resultCallback = new k2_2(this, callback, 13, null);
                // Type 1 pairs the current user's ID token with the stored PhoneCredential.
                String s50 = user.getIdToken();
                PhoneCredential phoneCredential = (PhoneCredential)this.credential;
                PhoneLinkRequest phoneRequest = new PhoneLinkRequest(s50, phoneCredential);
                CallbackRelay callbackRelay9 = this.relay;
                Objects.requireNonNull(ssa);
                Objects.requireNonNull(callbackRelay9, "null reference");
                PhoneCredential linkedCredential = phoneRequest.credential;
                Objects.requireNonNull(linkedCredential, "null reference");
                String s51 = phoneRequest.idToken;
                Checks.requireNotEmpty(s51);
                AuthApi fsci19 = ssa.api;
                // The phone credential is converted by CredentialMapper.toRequest before being
                // passed to y6_2 under the ID token.
                u2_2 authCredential = CredentialMapper.toRequest(linkedCredential);
                AuthLog log1 = AuthService.LOG;
                k2_2 relayCallback1 = new k2_2(callbackRelay9, log1);
                Objects.requireNonNull(fsci19);
                Checks.requireNotEmpty(s51);
                fsci19.runWithToken(s51, new y6_2(fsci19, authCredential, relayCallback1, 3, null));
                return;
            case 2:
                resultCallback = new k2_2(this, callback, 13, null);
                // Type 2 leaves validation and sending to AuthService.reauthenticate.
                ssa.reauthenticate((EmailReauthRequest)this.credential, this.relay);
                return;
            case 3:
                resultCallback = new k2_2(this, callback, 13, null);
                CustomTokenRequest customTokenCredential = (CustomTokenRequest)this.credential;
                CallbackRelay callbackRelay14 = this.relay;
                Objects.requireNonNull(ssa);
                Objects.requireNonNull(customTokenCredential, "null reference");
                Checks.requireNotEmpty(customTokenCredential.token);
                Objects.requireNonNull(callbackRelay14, "null reference");
                String token = customTokenCredential.token;
                String tenantId = customTokenCredential.tenantId;
                // Type 3 fetches no ID token; token and tenantId form a TokenPair that goes
                // straight to the api's backend, cast to AuthBackend, with a TokenSignInCallback.
                TokenPair tokenPair = new TokenPair(token, tenantId, 1);
                AuthApi fsci24 = ssa.api;
                AuthLog log2 = AuthService.LOG;
                k2_2 relayCallback2 = new k2_2(callbackRelay14, log2);
                Objects.requireNonNull(fsci24);
                ((AuthBackend)fsci24.backend).signInWithToken(tokenPair, new TokenSignInCallback(fsci24, relayCallback2, 1));
                return;
            default:
                resultCallback = new k2_2(this, callback, 13, null);
                // Only the constructor called with type 4 stores a SignInLinkRequest, so this cast
                // holds for tasks built that way.
                ssa.sendSignInLink((SignInLinkRequest)this.credential, this.relay);
                return;
        }
    }
}
