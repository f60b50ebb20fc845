/*
 * Passes the picked category between screens through static fields, which last only as long as the
 * process.
 */
package com.CalbeRio.PhotoFrames.BirthdayPhotoFrames;

/**
 * The category picked in ListActivity, read by GridViewActivity (its Intent carries no extras).
 */
public class CategoryState {
    public static String categoryId;
    public static String categoryName;

    public static void setCategoryName(String name) {
        categoryName = name;
    }
}
