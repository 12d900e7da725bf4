/*
 * Defines a custom Rong IM message content, registered under the tag RCD:CaseMsg, that carries
 * five text fields about a case. The byte constructor and encode convert between the message's
 * UTF-8 JSON payload and these fields. writeToParcel, the Parcel constructor and CREATOR move the
 * same five fields across Android parcels in one fixed order.
 */
package com.eltavel.lib.byhim.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldenia.common.util.LogUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RCD:CaseMsg", flag = 3)
public class CaseMessage extends MessageContent {

    /**
     * Every field starts as an empty string, so a JSON payload missing a key leaves that field
     * empty rather than null.
     */
    private String caseContent = "";

    private String caseTip = "";

    private String caseId = "";

    private String caseTitle = "";

    private String extra = "";


    public CaseMessage() {

    }

    /**
     * Decodes the payload as UTF-8 JSON and copies only the keys that are present. Any failure,
     * such as malformed JSON, is logged and swallowed: fields read before the failure keep their
     * values, the rest stay empty, and a message object is still returned.
     */
    public CaseMessage(byte[] data) {
        try {

            String jsonStr = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("caseContent")) {
                this.caseContent = jsonObject.optString("caseContent");
            }
            if (jsonObject.has("caseTip")) {
                this.caseTip = jsonObject.optString("caseTip");
            }
            if (jsonObject.has("caseId")) {
                this.caseId = jsonObject.optString("caseId");
            }
            if (jsonObject.has("caseTitle")) {
                this.caseTitle = jsonObject.optString("caseTitle");
            }
            if (jsonObject.has("extra")) {
                this.extra = jsonObject.optString("extra");
            }

        } catch (Exception e) {
            LogUtils.e("JSONException1" + e.getMessage());
        }


    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // A field set to null is left out of the JSON, and decoding then restores it as an
            // empty string, so setCaseTip(null) round-trips to a caseTip of "".
            if (getCaseContent() != null) {
                jsonObj.putOpt("caseContent", getCaseContent());
            }
            if (getCaseTip() != null) {
                jsonObj.putOpt("caseTip", getCaseTip());
            }
            if (getCaseId() != null) {
                jsonObj.putOpt("caseId", getCaseId());
            }
            if (getCaseTitle() != null) {
                jsonObj.putOpt("caseTitle", getCaseTitle());
            }

            if (getExtra() != null) {
                jsonObj.putOpt("extra", getExtra());
            }

        } catch (Exception e) {
            LogUtils.e("JSONException2" + e.getMessage());
        }

        try {
            // Returns null only if turning the JSON text into UTF-8 bytes throws.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order caseContent, caseTip, caseId, caseTitle, extra must match the read order in
     * the Parcel constructor. Swapping two lines in one place but not the other would load each
     * value into the wrong field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getCaseContent());
        ParcelUtils.writeToParcel(dest, getCaseTip());
        ParcelUtils.writeToParcel(dest, getCaseId());
        ParcelUtils.writeToParcel(dest, getCaseTitle());
        ParcelUtils.writeToParcel(dest, getExtra());
    }

    /**
     * Android builds instances from parcels through this static Parcelable field, which delegates
     * to the Parcel constructor.
     */
    public static final Parcelable.Creator<CaseMessage> CREATOR = new Creator<CaseMessage>() {

        @Override
        public CaseMessage createFromParcel(Parcel source) {
            return new CaseMessage(source);
        }

        @Override
        public CaseMessage[] newArray(int size) {
            return new CaseMessage[size];
        }
    };

    public CaseMessage(Parcel in) {
        setCaseContent(ParcelUtils.readFromParcel(in));
        setCaseTip(ParcelUtils.readFromParcel(in));
        setCaseId(ParcelUtils.readFromParcel(in));
        setCaseTitle(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
    }

    public String getCaseContent() {
        return caseContent;
    }

    public void setCaseContent(String caseContent) {
        this.caseContent = caseContent;
    }

    public String getCaseTip() {
        return caseTip;
    }

    public void setCaseTip(String caseTip) {
        this.caseTip = caseTip;
    }

    public String getCaseId() {
        return caseId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public String getCaseTitle() {
        return caseTitle;
    }

    public void setCaseTitle(String caseTitle) {
        this.caseTitle = caseTitle;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public static Creator<CaseMessage> getCREATOR() {
        return CREATOR;
    }

    @Override
    public String toString() {
        return "CaseMessage{" +
                "caseContent='" + caseContent + '\'' +
                ", caseTip='" + caseTip + '\'' +
                ", caseId='" + caseId + '\'' +
                ", caseTitle='" + caseTitle + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }
}
