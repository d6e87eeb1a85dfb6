/*
 * Holds one piece of text together with its start time, end time and transcribe type, all as
 * strings, and makes it Parcelable so it can be put into an Intent or Bundle. Its writeToParcel
 * method and its Parcel constructor are the two halves of that round trip.
 */
package com.mobile.kadian.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WordsPiece implements Parcelable {

    private String words;
    private String startTime;
    private String endTime;
    private String transcribeType;

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTranscribeType() {
        return transcribeType;
    }

    public String getWords() {
        return words;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTranscribeType(String transcribeType) {
        this.transcribeType = transcribeType;
    }

    public void setWords(String words) {
        this.words = words;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (words, start, end, type) must match the read order in the Parcel
        // constructor, because Parcel fields carry no names; reordering one side without the other
        // would swap the values.
        dest.writeString(this.words);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.transcribeType);
    }

    protected WordsPiece(Parcel in) {
        this.words = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.transcribeType = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel, and newArray to size arrays of
     * them.
     */
    public static final Creator<WordsPiece> CREATOR = new Creator<WordsPiece>() {
        @Override
        public WordsPiece createFromParcel(Parcel source) {
            return new WordsPiece(source);
        }

        @Override
        public WordsPiece[] newArray(int size) {
            return new WordsPiece[size];
        }
    };
}
