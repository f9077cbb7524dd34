// Stand-in for Matisse's MimeType (com.zhihu.matisse, no registry serves it): the picture types
// the picker offers, with the MediaStore mime names of each.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/bmp", "image/x-ms-bmp"),
    WEBP("image/webp");

    private final String[] names;

    MimeType(String... names) {
        this.names = names;
    }

    String[] names() {
        return names;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }
}
