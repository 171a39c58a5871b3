#!/usr/bin/env bash
# Build step (Maven generate-sources): unpacks the AAR dependencies, puts their classes on the
# compile path, and runs aapt over the app's resources and theirs to make R and the resource APK
# that Robolectric loads.  Usage: android-res.sh <aar paths, ':'-separated> <framework-res.apk>
set -euo pipefail
cd "$(dirname "$0")/.."
aars="$1"; framework="$2"
out=target/aar; mkdir -p "$out" target/classes target/generated-sources/r target/test-classes/com/android/tools
res_args=(-S src/main/res); packages=(com.baidu.ocrlib com.moor.imkf)
IFS=':' read -ra list <<< "$aars"
for aar in "${list[@]}"; do
  name=$(echo "$aar" | sed "s#.*/repository/##; s#/#_#g"); dir="$out/$name"
  if [ ! -f "$dir.unpacked" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d target/classes; fi
    done
    touch "$dir.unpacked"
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=':'; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I "$framework" -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$extra"
cat > target/test-classes/com/android/tools/test_config.properties <<CONF
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.obberel.qqtel
CONF
