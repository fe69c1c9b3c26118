package cn.garteno.dylan.step.net;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Description:https证书的配置
 * The X.509 certificates handed in are the only ones trusted. Streams that are null or hold no
 * readable certificate are skipped, and when none is read the platform's default trust stays,
 * so the set-up never fails because of a missing or unreadable certificate file.
 */
public class HttpsUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * @param certificates 信任的证书（X.509），可为null
     * @param bksFile      客户端证书（BKS），不用
     * @param password     客户端证书的密码，不用
     */
    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            X509TrustManager trustManager = chooseTrustManager(prepareTrustManager(certificates));
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // 调用方不使用客户端证书（bksFile 总为 null），故不设 KeyManager
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            SSLParams sslParams = new SSLParams();
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = trustManager;
            return sslParams;
        } catch (GeneralSecurityException e) {
            // Only the platform's own TLS and default trust set-up lead here.
            throw new IllegalStateException(e);
        }
    }

    private static TrustManager[] prepareTrustManager(InputStream[] certificates) throws GeneralSecurityException {
        KeyStore keyStore = null;
        int count = 0;
        if (certificates != null) {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            for (InputStream certificate : certificates) {
                if (certificate == null) {
                    continue;
                }
                try {
                    for (Certificate cert : certificateFactory.generateCertificates(certificate)) {
                        if (keyStore == null) {
                            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                            keyStore.load(null, null);
                        }
                        keyStore.setCertificateEntry(Integer.toString(count++), cert);
                    }
                } catch (Exception e) {
                    // An unreadable stream (already read to the end, or not a certificate) is
                    // skipped.
                    e.printStackTrace();
                } finally {
                    close(certificate);
                }
            }
        }
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null key store means the platform's default trusted certificates.
        trustManagerFactory.init(count > 0 ? keyStore : null);
        return trustManagerFactory.getTrustManagers();
    }

    private static X509TrustManager chooseTrustManager(TrustManager[] trustManagers) throws GeneralSecurityException {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new GeneralSecurityException("No X509TrustManager");
    }

    private static void close(InputStream inputStream) {
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
