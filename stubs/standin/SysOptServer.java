// Stand-in for sysoptserver, the vendor daemon that CldUtil reaches by raw binder
// (ServiceManager "sysoptserver"). Transaction 16 (oneway) captures a bug report: from its own
// thread it writes bugreport-<device>-<time>.zip into its output folder, then the end marker.
package standin;

import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SysOptServer extends Binder implements IInterface {
    private static final int CAP_BUGREPORT = 16;
    private final File mOutputDir;
    private final File mEndFile;

    public SysOptServer(File outputDir, File endFile) {
        mOutputDir = outputDir;
        mEndFile = endFile;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != CAP_BUGREPORT) {
            return super.onTransact(code, data, reply, flags);
        }
        Thread t = new Thread(this::captureBugreport, "sysoptserver-bugreport");
        t.setDaemon(true);
        t.start();
        return true;
    }

    private void captureBugreport() {
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date());
        mOutputDir.mkdirs();
        File zip = new File(mOutputDir, "bugreport-" + Build.DEVICE + "-" + time + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("bugreport-" + Build.DEVICE + "-" + time + ".txt"));
            out.write(("== dumpstate: " + time + "\nBuild: " + Build.FINGERPRINT + "\n")
                    .getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            mEndFile.getParentFile().mkdirs();
            mEndFile.createNewFile();
        } catch (IOException e) {
            zip.delete();
        }
    }
}
