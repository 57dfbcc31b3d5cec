/*
 * One image slot that can be passed between components as a Parcelable. The parcel format writes
 * the enum name and then the path, and the Parcel constructor reads them back in that same order.
 * equals and hashCode both use type and path, so lookups such as contains or remove match on both
 * fields.
 */
package com.pelredor.dadainan.enetity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发布页的一张图片或添加按钮(BUTTON, path 为 null)。两个对象类型和路径相同即相等。
 */
public class ImageModel implements Parcelable {
    private ImageType type;
    private String path;

    public ImageModel(ImageType type, String path) {
        this.type = type;
        this.path = path;
    }

    protected ImageModel(Parcel in) {
        // valueOf throws IllegalArgumentException for a name that is not an ImageType constant, so
        // the string read here must be the one writeToParcel wrote.
        type = ImageType.valueOf(in.readString());
        path = in.readString();
    }

    public ImageType getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes type first and then path, and the Parcel constructor must read in the same order.
        // type must be non-null here because name() is called on it.
        dest.writeString(type.name());
        // writeString accepts null, so a null path comes back as null after the round trip.
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
        @Override
        public ImageModel createFromParcel(Parcel in) {
            return new ImageModel(in);
        }

        @Override
        public ImageModel[] newArray(int size) {
            return new ImageModel[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageModel)) return false;
        ImageModel other = (ImageModel) o;
        // A null path equals only another null path. Otherwise String.equals compares the text.
        return type == other.type && (path == null ? other.path == null : path.equals(other.path));
    }

    @Override
    public int hashCode() {
        // Equal objects give equal hashes. For example, two objects with the same type and a null
        // path both give type.hashCode() * 31 + 0.
        return type.hashCode() * 31 + (path == null ? 0 : path.hashCode());
    }
}
