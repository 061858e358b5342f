/*
 * A single LiveData observer reused by several screens. The opcode given at construction picks
 * what each emitted value does. The target must have the type that opcode casts it to, or
 * onChanged throws ClassCastException. The cases lock saving on the pronouns screen, refresh list
 * adapters, and leave the initial-load screen once loading ends. They also forward one map entry
 * into a mediator and fill a name greeting.
 */
package app.pronouns2;

import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import app.binding.EventTitleBinding2;
import app.faq.FaqAdapter;
import app.ui.widget.LiveDataAdapter;

import com.google.android.material.appbar.MaterialToolbar;

import dialogs.SavingProgressDialogs;

import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.presentation.accountdetails.pronouns.SelectPronounsFragment;
import edu.fendatix.monashmobile.presentation.login.InitialLoadActivity;
import edu.fendatix.monashmobile.presentation.main.feedback.FeedbackFragment;
import edu.fendatix.monashmobile.presentation.onboarding.NameWelcomeFragment;

import logging.AppLogger;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class LoadingObserver implements Observer {
    public final int opcode;
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        int i = this.opcode;
        switch (i) {
            case 0:
                SelectPronounsFragment pronounsFragment = (SelectPronounsFragment)target;
                // A value of true means a save is under way.
                Boolean saving = (Boolean)value;
                Intrinsics.checkNotNullParameter(pronounsFragment, "this$0");
                MenuItem findItem = ((MaterialToolbar) pronounsFragment.getBinding().toolbar.toolbar).getMenu().findItem(R.id.action_save);
                // When the toolbar menu has no save item, only the progress dialog is updated.
                if (findItem != null) {
                    // XOR with true negates the flag: saving true disables the save action, false
                    // enables it again.
                    findItem.setEnabled(saving.booleanValue() ^ true);
                }

                FragmentManager fragmentManager = pronounsFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
                Intrinsics.checkNotNullExpressionValue(saving, "savingInProgress");
                // The dialog is handled through the child fragment manager, so it belongs to this
                // fragment and not to its activity.
                SavingProgressDialogs.toggle(fragmentManager, saving);
                break;
            case 1:
                LiveDataAdapter liveDataAdapter = (LiveDataAdapter)target;
                List items = (List)value;
                Intrinsics.checkNotNullParameter(liveDataAdapter, "this$0");
                Intrinsics.checkNotNullExpressionValue(items, "it");
                // The emitted list itself is not handed to the adapter; the adapter is only told
                // that every row may have changed.
                liveDataAdapter.notifyDataSetChanged();
                break;
            case 2:
                InitialLoadActivity loadActivity = (InitialLoadActivity)target;
                Boolean loadingComplete = (Boolean)value;
                Intrinsics.checkNotNullParameter(loadActivity, "this$0");
                AppLogger.instance.log("Initial loading complete: " + loadingComplete);
                Intrinsics.checkNotNullExpressionValue(loadingComplete, "isLoadingComplete");
                // A false value only logs. True moves to the main screen and finishes this
                // activity, so Back does not return to the loading screen.
                if (loadingComplete) {
                NavController navController = loadActivity.navController;
                // navController is lateinit on the activity and must be set before loading
                // completes, or this throws.
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                navController.navigate(new ActionOnlyNavDirections(R.id.action_to_main));
                    loadActivity.finish();
                }
                break;
            case 3:
                FaqAdapter faqAdapter = (FaqAdapter)target;
                List questions = (List)value;
                Intrinsics.checkNotNullParameter(faqAdapter, "$adapter");
                Intrinsics.checkNotNullExpressionValue(questions, "questions");
                // The adapter rebinds only when the new list differs by equals. An equal list
                // emitted again, even as a new instance, causes no full redraw.
                if (!Intrinsics.areEqual(questions, faqAdapter.items)) {
                    faqAdapter.items = questions;
                    faqAdapter.notifyDataSetChanged();
                }
                break;
            case 4:
                MutableLiveData liveData = (MediatorLiveData)target;
                Map sourceValue = (Map)value;
                Intrinsics.checkNotNullParameter(liveData, "$this_apply");
                // Only the report_incident entry is forwarded. A map without that key sets the
                // mediator to null.
                liveData.setValue(sourceValue.get("report_incident"));
                break;
            // Any opcode other than 0 to 4 lands here and expects a NameWelcomeFragment target and
            // a String value.
            default:
                NameWelcomeFragment welcomeFragment = (NameWelcomeFragment)target;
                String name = (String)value;
                Intrinsics.checkNotNullParameter(welcomeFragment, "this$0");
                // getString formats the name into the greeting template; a null name is formatted
                // as the text null.
                welcomeFragment.getBinding().txtFullName
                        .setText(welcomeFragment.getString(R.string.hi_name_greeting_template, name));
                break;
        }
    }

    /**
     * The constructor takes the target before the opcode, the reverse of the field order.
     */
    public LoadingObserver(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }
}
