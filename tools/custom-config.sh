#!/usr/bin/env bash
# Writes the bundled product configuration src/main/res/raw/custom.xml from its plain text
# tools/custom-config.xml, encrypted as CustomConfigStore reads it: CipherUtil's AES (ECB, PKCS#5
# padding) with the first 16 bytes of the SHA-1 of IdGenerator.getBundledKey() as the key.
# BundledConfigTest reads the result back with CipherUtil.
set -euo pipefail
cd "$(dirname "$0")/.."
key=$(printf %s custom-config-defaults | sha1sum | cut -c1-32)
openssl enc -aes-128-ecb -K "$key" -in tools/custom-config.xml -out src/main/res/raw/custom.xml
