// Stand-in for Aliyun OSS (com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider): fetches STS credentials from an auth server URL
// whose JSON answer holds StatusCode, AccessKeyId, AccessKeySecret, SecurityToken and Expiration.
package com.alibaba.sdk.android.oss.common.auth;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;

public class OSSAuthCredentialsProvider implements OSSCredentialProvider {
    private String authServerUrl;
    private AuthDecoder decoder;

    public OSSAuthCredentialsProvider(String authServerUrl) {
        this.authServerUrl = authServerUrl;
    }

    public void setAuthServerUrl(String authServerUrl) {
        this.authServerUrl = authServerUrl;
    }

    public void setDecoder(AuthDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(authServerUrl).openConnection();
            String body = IOUtils.readStreamAsString(conn.getInputStream(), "utf-8");
            if (decoder != null) {
                body = decoder.decode(body);
            }
            JSONObject json = new JSONObject(body);
            if (json.getInt("StatusCode") != 200) {
                throw new ClientException("ErrorCode: " + json.optString("ErrorCode") + "| ErrorMessage: " + json.optString("ErrorMessage"));
            }
            return new OSSFederationToken(json.getString("AccessKeyId"), json.getString("AccessKeySecret"),
                    json.getString("SecurityToken"), json.getString("Expiration"));
        } catch (ClientException e) {
            throw e;
        } catch (Exception e) {
            throw new ClientException(e);
        }
    }

    public interface AuthDecoder {
        String decode(String data);
    }
}
