/*
 * Wraps the context from App.getContext() for package lookups and for string and dimension
 * resources, and builds a TLS socket factory whose trust store holds only the certificate streams
 * passed in. The resource and package methods need App's context to exist before they run. The
 * socket factory method takes over its streams and closes every non-null one, and it reports any
 * failure by printing it and returning null.
 */
package com.alnerio.apps.qualitydev.component.toast;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.DimenRes;

import com.alnerio.apps.qualitydev.component.base.App;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class AppUtils {
    public static boolean isAppInstalled(String appPackage) {
        return isPackageInstalled(App.getContext(), appPackage);
    }

    public static boolean isPackageInstalled(Context context, String appPackage) {
        boolean installed = false;
        PackageManager packageManager = context.getPackageManager();
        // Presence is decided by whether getApplicationInfo returns or throws
        // NameNotFoundException; the flag also matches packages that were removed but kept their
        // data.
        try {
            packageManager.getApplicationInfo(appPackage, PackageManager.GET_UNINSTALLED_PACKAGES);
            installed = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return installed;
    }

    public static String getString(int resId) {
        return App.getContext().getString(resId);
    }

    /**
     * The params fill the resource's format specifiers in order, so a resource "%1$d files" with 3
     * gives "3 files".
     */
    public static String getStringFormatted(int resId, Object... params) {
        return App.getContext().getString(resId, params);
    }

    public static int getDimensionOffset(@DimenRes int resId) {
        return App.getContext().getResources().getDimensionPixelOffset(resId);
    }

    public static SSLSocketFactory createSslSocketFactory(InputStream... certificates) {
        SSLSocketFactory sslSocketFactory = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty key store; entries can't be set on a store that
            // was never loaded.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases are the stream positions, so three streams are stored as "0", "1" and
                // "2".
                keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(certificate));
                if (certificate != null) {
                    try {
                        certificate.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            SSLContext sslContext = SSLContext.getInstance("TLS");

            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            // Trust managers come from this key store alone, so the default system certificates
            // are not consulted.
            tmf.init(keyStore);

            sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (certificates != null) {
                for (InputStream certificate : certificates) {
                    if (certificate != null) {
                        try {
                            certificate.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return sslSocketFactory;
    }
}
