// Stand-in for the backend's profile API (app.example/api/...): the user's own profile (signature, sex, birthday,
// public phone number, avatar) and reward points, plus the files an administrator publishes on the file host
// (app update packages, notice attachments). In-memory data, built from what the app sends.
package standin;

import java.util.HashMap;
import java.util.Map;

public class ProfileApi implements BackendServer.Api {
    /** What one user has set on their profile. */
    private static class Profile {
        String signature;
        String sex;
        String birthday;
        boolean publicTel;
        String avatarUrl;
        int rewardPoints;
    }

    private final BackendServer server;
    /** Profiles by phone number. */
    private final Map<String, Profile> profiles = new HashMap<String, Profile>();

    ProfileApi(BackendServer server) {
        this.server = server;
    }

    @Override
    public synchronized void reset() {
        profiles.clear();
    }

    private Profile profile(String tel) {
        return profiles.computeIfAbsent(tel, k -> new Profile());
    }

    /** Adds what the user has set on their profile to a login reply, under the reply's field names. */
    synchronized void putProfile(String tel, Map<String, Object> json) {
        Profile profile = profile(tel);
        json.put("Signature", profile.signature);
        json.put("Sex", profile.sex == null ? 0 : Integer.parseInt(profile.sex));
        json.put("Dirthday", profile.birthday);
        json.put("isPublicTel", profile.publicTel);
        json.put("UserAvaterUrl", profile.avatarUrl);
        json.put("RewarePoints", profile.rewardPoints);
    }

    /** The user's reward points. */
    public synchronized int rewardPoints(String tel) {
        return profile(tel).rewardPoints;
    }

    // ---------------- what an administrator does ----------------

    /** Credits reward points to a user (points are earned by activity the backend counts). */
    public synchronized void addRewardPoints(String tel, int points) {
        profile(tel).rewardPoints += points;
    }

    /** Puts a file on the file host (an app package, a notice attachment) and returns its URL. */
    public String publishFile(String path, byte[] data) {
        server.files.put(path, data);
        return Multipart.FILE_HOST + path;
    }

    // ---------------- the API ----------------

    @Override
    public synchronized String call(String method, Map<String, String> p, BackendServer.User caller) {
        switch (method) {
            case "ModifyUserInfo":
            case "SetUserTelPublic":
            case "GetUserRewarePoints":
            case "UploadUserAvater":
                break;
            default:
                return null;
        }
        if (caller == null) {
            return server.error("10003", "登录已过期");
        }
        Profile profile = profile(caller.tel);
        switch (method) {
            case "ModifyUserInfo":
                profile.signature = p.get("Signature");
                profile.sex = p.get("Sex");
                profile.birthday = p.get("Birthday");
                return "true";
            case "SetUserTelPublic":
                profile.publicTel = Boolean.parseBoolean(p.get("IsPublic"));
                return "true";
            case "GetUserRewarePoints":
                return String.valueOf(profile.rewardPoints);
            default:
                // The upload stored the image on the file host; the field carries its URL.
                String url = p.get("Avater");
                if (url == null) {
                    return server.error("10007", "没有收到头像图片");
                }
                profile.avatarUrl = url;
                return url;
        }
    }
}
