// Stand-in for AndroidAutoSize's CustomAdapt (me.jessyan.autosize.internal, no registry serves it):
// an activity tells the design size it is laid out for.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
