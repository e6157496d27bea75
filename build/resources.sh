#!/usr/bin/env bash
# Called by Maven (generate-sources): puts the unpacked AARs' classes on the class paths and links
# the app's and the AARs' resources with Debian's aapt2 into R classes and the package Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AAPT2=${AAPT2:-/usr/lib/android-sdk/build-tools/debian/aapt2}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/res-compiled

libs=()
packages=()
for file in $T/aars/*.aar; do
  name=$(basename "$file" .aar)
  aar=$T/aars/$name/
  rm -rf "$aar" && unzip -qo "$file" -d "$aar"
  dest=$T/classes
  [ "$name" = androidx.test.monitor ] && dest=$T/test-classes   # androidx.test:monitor, from Robolectric: tests only
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -x 'META-INF/*' -d $dest
  done
  if [ -d "$aar"res ] && [ -n "$(ls -A "$aar"res)" ]; then
    "$AAPT2" compile --dir "$aar"res -o $T/res-compiled/$name.zip
    libs+=(-R $T/res-compiled/$name.zip)
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)")
  fi
done

"$AAPT2" compile --dir src/main/res -o $T/res-compiled/app.zip
extra=$(IFS=:; echo "${packages[*]}")
"$AAPT2" link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --min-sdk-version 21 --target-sdk-version 34 --extra-packages "$extra" \
  --java $T/generated-sources/r -o $T/resources.apk "${libs[@]}" $T/res-compiled/app.zip

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.jw.devassist
EOF
