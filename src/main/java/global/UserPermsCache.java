package global;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import permission.PermissionUtils;

/**
 * The permissions the user refused; they are not asked for again. Saved with the AppSetting.
 */
public class UserPermsCache {
    public Set<String> deniedPermissions;

    private boolean denied(String permission) {
        return deniedPermissions != null && deniedPermissions.contains(permission);
    }

    /** The given permissions that the user has not refused. */
    public String[] filterRequestable(String[] permissions) {
        List<String> out = new ArrayList<>();
        for (String p : permissions) {
            if (!denied(p)) out.add(p);
        }
        return out.toArray(new String[0]);
    }

    /** True when none of the permissions was refused. */
    public boolean canRequest(String... permissions) {
        return filterRequestable(permissions).length == permissions.length;
    }

    /** The requestable permissions that are not granted yet. */
    public String[] findMissingPermissions(String[] permissions) {
        List<String> out = new ArrayList<>();
        for (String p : filterRequestable(permissions)) {
            if (!PermissionUtils.hasPermissions(AppGlobals.instance.context, p)) out.add(p);
        }
        return out.toArray(new String[0]);
    }
}
