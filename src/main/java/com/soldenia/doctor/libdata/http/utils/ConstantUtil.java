package com.soldenia.doctor.libdata.http.utils;

public class ConstantUtil {
    /** Scan type "case manager": the QR code of a doctor's card. */
    public static final int SCAN_TYPE_CASE_MANAGER = 4;
}
