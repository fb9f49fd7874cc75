#!/usr/bin/env bash
# Installs the native tools the Maven build needs (Debian packages; amd64 and arm64 alike):
#   aapt                  -> /usr/bin/aapt2 (the build's tool; the package also has /usr/bin/aapt)
#   android-framework-res -> /usr/share/android-framework-res/framework-res.apk
# Run as root (CI runs as root here) before `mvn -B test`, e.g. from .ci/run.
set -euo pipefail
if command -v aapt >/dev/null 2>&1 && command -v aapt2 >/dev/null 2>&1 && [ -f /usr/share/android-framework-res/framework-res.apk ]; then
  exit 0
fi
export DEBIAN_FRONTEND=noninteractive
apt-get update -qq
apt-get install -y -qq aapt android-framework-res >/dev/null
aapt2 version
