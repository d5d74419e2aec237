/*
 * Fetches temporary OSS credentials by POSTing to an auth server URL and parsing the JSON reply
 * into an OSSFederationToken. The URL and optional decoder are kept in this class's own fields,
 * and getFederationToken reads only these copies, so later changes must go through the overridden
 * setters below.
 */
package com.lorrotro.sweetchat.friend.control;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class MyOSSCredentialProvider  extends OSSAuthCredentialsProvider {

    private String mAuthServerUrl;
    private OSSAuthCredentialsProvider.AuthDecoder mDecoder;
    public MyOSSCredentialProvider(String authServerUrl) {
        super(authServerUrl);
        mAuthServerUrl = authServerUrl;
    }
    @Override
    public void setAuthServerUrl(String authServerUrl) {
        mAuthServerUrl = authServerUrl;
    }
    @Override
    public void setDecoder(OSSAuthCredentialsProvider.AuthDecoder decoder) {
        this.mDecoder = decoder;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        try {
            URL stsUrl = new URL(mAuthServerUrl);
            HttpURLConnection conn = (HttpURLConnection) stsUrl.openConnection();
            // Only a 10-second connect timeout is set, and the request is sent with no body.
            conn.setConnectTimeout(10 * 1000);
            conn.setRequestMethod("POST");
            String resultString = IOUtils.readStreamAsString(conn.getInputStream(), "utf-8");
            // The decoder, when set, turns the raw reply into the JSON text before parsing.
            if (mDecoder != null) {
                resultString = mDecoder.decode(resultString);
            }
            // Credentials are expected under a "data" object whose StatusCode is 200; any other
            // code is reported with the server's ErrorCode and ErrorMessage.
            JSONObject jsonObjs = new JSONObject(resultString).getJSONObject("data");
            if (jsonObjs.getInt("StatusCode") == 200) {
                String ak = jsonObjs.getString("AccessKeyId");
                String sk = jsonObjs.getString("AccessKeySecret");
                String token = jsonObjs.getString("SecurityToken");
                String expiration = jsonObjs.getString("Expiration");
                return new OSSFederationToken(ak, sk, token, expiration);
            } else {
                String ErrorCode = jsonObjs.getString("ErrorCode");
                String ErrorMessage = jsonObjs.getString("ErrorMessage");
                throw new ClientException("ErrorCode: " + ErrorCode + "| ErrorMessage: " + ErrorMessage);
            }
        } catch (Exception e) {
            // Every failure, whether network, JSON or the status exception just above, leaves this
            // method as a ClientException wrapping the cause.
            throw new ClientException(e);
        }
    }
}
