#!/bin/sh
# Unpacks each AAR in target/aar: its jars into target/classes (so they are on the class paths),
# its res/ and package to aapt, which makes R for the app and every library into target/gen.
set -e
T=target; RES=""; PKGS=""
mkdir -p $T/classes $T/gen $T/aar-x $T/test-classes/com/android/tools
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar); rm -rf "$d"; unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $T/classes; fi
  done
  if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/gen -F $T/resources.ap_ --extra-packages "${PKGS#:}"
# Robolectric finds the manifest and the resources through this file on the test class path.
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.velrania.imagerecovery
P
