/*
 * Carries one office's six text fields inside an Intent as a Parcelable. writeToParcel writes
 * code, district, state, address, phone and website in that order. CREATOR reads them back by
 * position into the six-argument constructor, whose parameters take the same order.
 */
package app.owner;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the office table, handed from rto to ShowOfficeDataActivity as the extra "data".
 */
public class OfficeData implements Parcelable {
    public String code;
    public String district;
    public String state;
    public String address;
    public String phone;
    public String website;

    public OfficeData() {
    }

    public OfficeData(String code, String district, String state, String address, String phone,
                      String website) {
        this.code = code;
        this.district = district;
        this.state = state;
        this.address = address;
        this.phone = phone;
        this.website = website;
    }

    public static final Creator<OfficeData> CREATOR = new Creator<OfficeData>() {
        @Override
        public OfficeData createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the six reads fill the fields in the
            // order writeToParcel wrote them; reordering either side would swap fields with no
            // error.
            return new OfficeData(in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString());
        }

        @Override
        public OfficeData[] newArray(int size) {
            return new OfficeData[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(district);
        dest.writeString(state);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeString(website);
    }
}
