/*
 * Parcelable record holding app and origin strings, a UserAttributeParcel value, two long
 * timestamps, an active flag, a trigger event name, a time-to-live and three EventParcel fields.
 * Instances are built field by field or copied from another instance, writeToParcel flattens them
 * through ParcelWriter, and CREATOR supplies the Parcelable creator.
 */
package analytics.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ConditionalProperty extends b6.a_2 {
   public static final Parcelable.Creator<ConditionalProperty> CREATOR = new ConditionalPropertyCreator();
   public boolean active;
   public String appId;
   public long creationTime;
   /**
    * creationTimeMillis, triggerParams and timedOutParams are final; the other fields can be
    * reassigned after construction.
    */
   public final long creationTimeMillis;
   public EventParcel expiredParams;
   public String origin;
   public long timeToLive;
   public final EventParcel timedOutParams;
   public String triggerEvent;
   public final EventParcel triggerParams;
   public UserAttributeParcel value;

   /**
    * Shallow copy: the UserAttributeParcel and EventParcel fields refer to the same objects as in
    * other, so changes made to those objects show in both.
    */
   public ConditionalProperty(ConditionalProperty other) {
      Objects.requireNonNull(other, "null reference");
      this.appId = other.appId;
      this.origin = other.origin;
      this.value = other.value;
      this.creationTime = other.creationTime;
      this.active = other.active;
      this.triggerEvent = other.triggerEvent;
      this.triggerParams = other.triggerParams;
      this.timeToLive = other.timeToLive;
      this.expiredParams = other.expiredParams;
      this.creationTimeMillis = other.creationTimeMillis;
      this.timedOutParams = other.timedOutParams;
   }

   public ConditionalProperty(String appId, String origin, UserAttributeParcel value, long creationTime, boolean active, String triggerEvent, EventParcel triggerParams, long timeToLive, EventParcel expiredParams, long creationTimeMillis, EventParcel timedOutParams) {
      this.appId = appId;
      this.origin = origin;
      this.value = value;
      this.creationTime = creationTime;
      this.active = active;
      this.triggerEvent = triggerEvent;
      this.triggerParams = triggerParams;
      this.timeToLive = timeToLive;
      this.expiredParams = expiredParams;
      this.creationTimeMillis = creationTimeMillis;
      this.timedOutParams = timedOutParams;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // beginObject returns a header value that finishObject needs to close the object, so every
      // field write must happen between the two calls.
      int header = ParcelWriter.beginObject(parcel, 20293);
      // Fields go under fixed ids 2 through 12, each with its own writer type; a reader of this
      // layout depends on those id and type pairs.
      ParcelWriter.writeString(parcel, 2, this.appId);
      ParcelWriter.writeString(parcel, 3, this.origin);
      ParcelWriter.writeParcelable(parcel, 4, this.value, flags);
      ParcelWriter.writeLong(parcel, 5, this.creationTime);
      ParcelWriter.writeBoolean(parcel, 6, this.active);
      ParcelWriter.writeString(parcel, 7, this.triggerEvent);
      ParcelWriter.writeParcelable(parcel, 8, this.triggerParams, flags);
      ParcelWriter.writeLong(parcel, 9, this.timeToLive);
      ParcelWriter.writeParcelable(parcel, 10, this.expiredParams, flags);
      ParcelWriter.writeLong(parcel, 11, this.creationTimeMillis);
      ParcelWriter.writeParcelable(parcel, 12, this.timedOutParams, flags);
      ParcelWriter.finishObject(parcel, header);
   }
}
