/*
 * Carries one comment entry with an id, an avatar string and its text, and can be written to a
 * Parcel to pass between Android components.
 */
package com.calsalix.music.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Danmaku implements Parcelable {
    public int id;
    public String avatar;
    public String content;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.avatar);
        dest.writeString(this.content);
    }

    public Danmaku() {
    }

    protected Danmaku(Parcel in) {
        this.id = in.readInt();
        this.avatar = in.readString();
        this.content = in.readString();
    }

    /**
     * Android finds this static CREATOR by name when it rebuilds objects from a Parcel.
     */
    public static final Parcelable.Creator<Danmaku> CREATOR = new Parcelable.Creator<Danmaku>() {
        @Override
        public Danmaku createFromParcel(Parcel source) {
            return new Danmaku(source);
        }

        @Override
        public Danmaku[] newArray(int size) {
            return new Danmaku[size];
        }
    };
}
