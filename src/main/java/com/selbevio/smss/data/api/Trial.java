/*
 * Gson fills these fields from the reply's JSON keys. An absent id or is_valid stays 0 and absent
 * strings stay null, so a missing is_valid reads as 0.
 */
package com.selbevio.smss.data.api;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a trial request (trialLicense) and to the trial re-check: the trial row,
 * whose fields are named as in License. The app copies it into a License marked is_trial.
 */
public class Trial {
    @SerializedName("id")
    public int id;
    @SerializedName("license_key")
    public String license_key;
    @SerializedName("create_date")
    public String create_date;
    @SerializedName("device_name")
    public String device_name;
    @SerializedName("expire_date")
    public String expire_date;
    @SerializedName("is_valid")
    public int is_valid;

    public Trial() {
    }
}
