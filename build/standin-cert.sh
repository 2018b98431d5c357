#!/usr/bin/env bash
# The certificate of the stand-in servers (stubs/standin): a self-signed key for the hosts that
# stubs/standin/hosts points at this machine, made anew each build in target/ and never committed.
# The test JVM holds it as its key store and trust store (pom.xml, surefire's argLine).
set -euo pipefail
cd "$(dirname "$0")/.."
names=$(awk '!/^#/ { for (i = 2; i <= NF; i++) if ($i != "localhost") printf "%sdns:%s", (n++ ? "," : ""), $i }' stubs/standin/hosts)
mkdir -p target
rm -f target/standin.p12
keytool -genkeypair -keystore target/standin.p12 -storetype PKCS12 -storepass standin -alias standin \
  -keyalg RSA -keysize 2048 -dname CN=standin -validity 30 -ext "SAN=$names" 2>/dev/null
