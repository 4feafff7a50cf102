#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AndroidX AARs onto the class path, makes R with
# aapt from src/main/res and the AARs' res/, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf $T/aar && mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
S=""; P=""
for f in $T/deps/*.aar; do
  d=$T/aar/$(basename "$f" .aar); mkdir -p "$d"; (cd "$d" && unzip -qo "../../deps/$(basename "$f")")
  if [ -d "$d/res" ]; then
    # aapt 1 rejects <id name="x"/> in values files
    { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g'
    S="$S -S $d/res"
    P="$P:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
  fi
  if [ -f "$d/classes.jar" ]; then (cd $T/classes && unzip -qo "../aar/$(basename "$d")/classes.jar" -x "META-INF/*"); fi
done
for j in $T/deps/*.jar; do (cd $T/classes && unzip -qo "../deps/$(basename "$j")" -x 'META-INF/*'); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "${P#:}"
# Robolectric needs the classes of androidx.test:monitor, an AAR it brings (surefire adds them)
for f in $T/test-deps/*.aar; do unzip -qo "$f" classes.jar -d $T/monitor && (mkdir -p $T/monitor-classes && cd $T/monitor-classes && unzip -qo ../monitor/classes.jar -x 'META-INF/*'); done
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.briderel.saraorg
PROPS
