/*
 * Static helpers for an Android activity and its log files: reading the app's own version name and
 * code, measuring the full display in pixels, turning a JSON role string into a RoleParams object,
 * packing a directory tree into a zip file, and deleting files or directory trees. The zip path
 * runs through compressZip, which checks the folder, then addFolderToZip, which walks it
 * recursively and hands each regular file to addFileToZip, all writing into one shared
 * ZipOutputStream. Deletion likewise goes through deleteRecursive, which empties a directory
 * before removing it. No state is kept between calls.
 */
package demo;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.qianqi.integrate.bean.RoleParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    /**
     * Looks up this app's own PackageInfo with no extra flags; if the package is not found, the
     * stack trace is printed and an empty string is returned.
     */
    public static String getPackageVersionName(Activity activity) {
        String versionName = "";
        try {
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Same lookup as getPackageVersionName but reads the integer versionCode; 0 is returned when
     * the lookup fails.
     */
    public static int getPackageVersionCode(Activity activity) {
        int versionCode = 0;
        try {
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    //获取屏幕尺寸
    public static float[] getScreenSize(Activity activity){
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics reports the whole display, including areas used by system bars, so the
        // sizes can exceed the app window; the result is width first, height second, as floats.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return new float[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * Each missing key keeps a readable placeholder, and vipLevel stays -1 when absent; if
     * vipLevel is present but not numeric, optInt yields 0, so {"serverId":"s1","vipLevel":"abc"}
     * gives serverId s1, placeholders elsewhere and vipLevel 0. A parse failure is logged with the
     * raw string and returns null, so callers must check for null.
     */
    public static RoleParams getRoleParams(String roleInfo) {
        try {
            JSONObject roleInfoJson = new JSONObject(roleInfo);
            String serverId = "serverId is null";
            String serverName = "serverName is null";
            String roleId = "roleId is null";
            String roleName = "roleName is null";
            String roleLevel = "roleLevel is null";
            int vipLevel = -1;
            if (roleInfoJson.has("serverId")) serverId = roleInfoJson.getString("serverId");
            if (roleInfoJson.has("serverName")) serverName = roleInfoJson.getString("serverName");
            if (roleInfoJson.has("roleId")) roleId = roleInfoJson.getString("roleId");
            if (roleInfoJson.has("roleName")) roleName = roleInfoJson.getString("roleName");
            if (roleInfoJson.has("roleLevel")) roleLevel = roleInfoJson.getString("roleLevel");
            if (roleInfoJson.has("vipLevel")) vipLevel = roleInfoJson.optInt("vipLevel");
            RoleParams roleParams = new RoleParams();
            roleParams.setServerId(serverId);
            roleParams.setServerName(serverName);
            roleParams.setRoleId(roleId);
            roleParams.setRoleName(roleName);
            roleParams.setRoleLevel(roleLevel);
            roleParams.setVipLevel(vipLevel);
            return roleParams;
        } catch (JSONException e) {
            Log.i("TAG_Wartune", "解析参数错误 roleInfo：" + roleInfo);
            return null;
        }
    }

    /**
     * 将日志文件夹进行压缩，压缩成功返回true；失败或者不存在日志文件返回false
     */
    public static boolean compressZip(String folderPath, String filePath) {
        // A missing path, a plain file, a null listing and an empty directory are all rejected
        // before the output file is opened, so no archive is created in those cases.
        try {
            File file = new File(folderPath);
            if (!(file.exists() && file.isDirectory())) {
                Log.i("TAG_Wartune", "没有可供压缩的日志文件！");
                return false;
            }
            File[] files = file.listFiles();
            if (files == null || files.length <= 0) {
                Log.i("TAG_Wartune", "没有可供压缩的日志文件！");
                return false;
            }

            // Try-with-resources closes the ZipOutputStream before the FileOutputStream, which
            // finishes the archive; entry names start with the folder's own name, so a folder logs
            // holding a.txt yields the entry logs/a.txt.
            try (FileOutputStream fos =new FileOutputStream(filePath);
                 ZipOutputStream zos = new ZipOutputStream(fos)) {
                addFolderToZip(file, file.getName(), zos);
            }
            Log.i("TAG_Wartune", "日志文件压缩成功！");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 将存放在folderPath目录下的文件添加到ZipOutputStream输出流中
     *
     * @param folder
     * @param parentPath
     * @param zos
     * @throws Exception
     */
    private static void addFolderToZip(File folder, String parentPath, ZipOutputStream zos) throws Exception {
        // Walks depth first, building each entry name from the parent path plus the child's name;
        // entries that are neither files nor directories are skipped, and empty subdirectories add
        // nothing to the archive.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    addFileToZip(file, parentPath + File.separator + file.getName(), zos);
                } else if (file.isDirectory()) {
                    addFolderToZip(file, parentPath + File.separator + file.getName(), zos);
                }
            }
        }
    }

    /**
     * 将单个文件添加到zip中
     *
     * @param file
     * @param entryName
     * @param zos
     * @throws Exception
     */
    private static void addFileToZip(File file, String entryName, ZipOutputStream zos) throws Exception {
        // Only the input stream is closed after each file; the shared zip stream stays open for
        // later entries, and each putNextEntry starts a new entry.
        try (FileInputStream fis = new FileInputStream(file)) {
            ZipEntry zp = new ZipEntry(entryName);
            zos.putNextEntry(zp);

            int length;
            byte[] buffer = new byte[1024];
            // Copies in 1 KB chunks until read returns -1 at end of file.
            while ((length = fis.read(buffer)) >= 0) {
                zos.write(buffer, 0, length);
            }
        }
    }

    /**
     * 删除文件
     * @param filePath
     */
    public static void deleteFile(String filePath){
        // Acts only when the path exists; the result of delete is ignored, so a failed delete
        // passes silently, and a non-empty directory is not removed this way.
        File file = new File(filePath);
        if(file.exists()){
            file.delete();
        }
    }

    /**
     * 删除文件夹
     * @param filePath
     */
    public static void deleteDirectory(String filePath){
        // Only an existing directory is handled; a plain file at filePath is left alone.
        File file = new File(filePath);
        if(file.exists() && file.isDirectory()){
            deleteRecursive(file);
        }
    }

    /**
     * 递归删除文件夹下所有文件
     * @param fileOrDirectory
     */
    private static void deleteRecursive(File fileOrDirectory) {
        // Children go first because File.delete cannot remove a non-empty directory; a null
        // listing skips straight to the final delete.
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursive(child);
                }
            }
        }
        fileOrDirectory.delete();
    }
}
