#!/usr/bin/env bash
# Unpacks the support-library AARs that Maven copied to target/aars (their classes go to
# target/classes), makes R for the app and for those libraries with Debian's aapt, and the
# resource apk that Robolectric reads (found through test_config.properties).
# Usage: bash build/android-res.sh <framework-res.apk>
set -euo pipefail
framework=$1
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=()
pkgs=()
for a in "$t"/aars/*.aar; do
  d="$t/aar/$(basename "$a" .aar)"
  mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*' || [ $? = 11 ]; }
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for a in "$t"/test-aars/*.aar; do
  [ -f "$a" ] || continue
  unzip -p "$a" classes.jar > "$t/aar/test.jar"
  unzip -qo "$t/aar/test.jar" -d "$t/test-classes" -x 'META-INF/*' || [ $? = 11 ]
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} \
  -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I "$framework" -F "$t/resources.ap_"
# aapt also writes Manifest.java for the declared permission; the checked-in one holds it.
rm -f "$t/generated-sources/r/net/galtenex/kkkc/Manifest.java"
root=$(pwd)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$root/$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=net.galtenex.kkkc
PROPS
