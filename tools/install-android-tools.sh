#!/usr/bin/env bash
# Debian packages the build needs: aapt (1:10.0.0+r36), framework-res.apk of Android 10 (API 29), unzip.
set -euo pipefail
if command -v aapt >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ] && command -v unzip >/dev/null; then
  exit 0
fi
apt-get update -q
DEBIAN_FRONTEND=noninteractive apt-get install -y -q --no-install-recommends aapt android-framework-res unzip
