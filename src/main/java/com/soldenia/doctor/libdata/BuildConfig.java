package com.soldenia.doctor.libdata;

/**
 * Build flags of the data library.
 */
public final class BuildConfig {
    /** true turns meeting join and invite off. */
    public static final boolean isMeeting = false;
}
