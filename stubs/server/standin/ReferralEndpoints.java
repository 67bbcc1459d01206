/*
 * Stand-in for the app server's referral endpoint, the one the settings screen calls
 * (com.selbevio.smss.ui.activity.SettingActivity, answer read by app.ui.chip.TaggedWrapper kind
 * 22): enterRefCode. Installed on an AppServer (its constructor calls install); each answer is made
 * from the request and the data file's "refCodes", the referral codes this server knows.
 *
 * enterRefCode {refererCode, deviceId, licenseKey, email, phoneNumber, applicationId}: a code that
 * is the device's own licence key, or one that is not in refCodes, is refused with
 * {"status": 0, "message", "data": ""}; a known code of someone else is accepted with
 * {"status": 1, "message", "data": the code}. Accepting grants nothing.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ReferralEndpoints {
    private final AppServer server;

    private ReferralEndpoints(AppServer server) {
        this.server = server;
    }

    /** Adds the referral endpoint to the server. */
    public static void install(AppServer server) {
        ReferralEndpoints endpoints = new ReferralEndpoints(server);
        server.handle("enterRefCode", endpoints::enterRefCode);
    }

    private AppServer.Answer enterRefCode(AppServer.Request request) {
        AppServer.Answer refused = AppServer.check(request);
        if (refused != null) {
            return refused;
        }
        String code = request.field("refererCode");
        code = code == null ? "" : code.trim();
        String own = request.field("licenseKey");
        if (code.isEmpty()) {
            return answer(0, "Bạn chưa nhập mã giới thiệu", "");
        }
        if (own != null && code.equalsIgnoreCase(own.trim())) {
            return answer(0, "Không thể nhập mã giới thiệu của chính mình", "");
        }
        if (!isKnown(code)) {
            return answer(0, "Mã giới thiệu " + code + " không tồn tại, vui lòng kiểm tra lại", "");
        }
        return answer(1, "Nhập mã giới thiệu " + code + " thành công", code);
    }

    private boolean isKnown(String code) {
        synchronized (server.data) {
            if (server.data.has("refCodes")) {
                for (JsonElement known : server.data.getAsJsonArray("refCodes")) {
                    if (known.getAsString().equalsIgnoreCase(code)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static AppServer.Answer answer(int status, String message, String data) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("message", message);
        body.addProperty("data", data);
        return AppServer.Answer.json(200, body);
    }
}
