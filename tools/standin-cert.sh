#!/bin/sh
# Makes the stand-in server's self-signed certificate (target/standin-keys.p12) and the trust store
# the app runs with (target/standin-trust.p12), once per target/.
set -e
K=target/standin-keys.p12; T=target/standin-trust.p12
[ -f "$T" ] && exit 0
mkdir -p target; rm -f "$K" target/standin.crt
keytool -genkeypair -noprompt -alias standin -keyalg RSA -keysize 2048 -validity 3650 -storetype PKCS12 \
  -keystore "$K" -storepass changeit -dname "CN=api.app.example" \
  -ext "SAN=dns:api.app.example,dns:mqtt.chatserver.example,dns:mqtt.app.example,dns:localhost,ip:127.0.0.1" 2>/dev/null
keytool -exportcert -alias standin -keystore "$K" -storepass changeit -file target/standin.crt 2>/dev/null
keytool -importcert -noprompt -alias standin -storetype PKCS12 -keystore "$T.tmp" -storepass changeit -file target/standin.crt 2>/dev/null
mv "$T.tmp" "$T"
