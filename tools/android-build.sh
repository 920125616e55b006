#!/usr/bin/env bash
# Maven step: unpacks the aars copied to target/aar (their classes into target/classes, those of
# target/aar-test into target/test-classes), compiles src/main/res with theirs through Debian's aapt
# into R.java for the app and each library and the resources apk, and writes the
# test_config.properties that tells Robolectric where these are.
# Usage: android-build.sh <framework-res.apk>, run from the project's folder.
set -euo pipefail
shopt -s nullglob
framework=$1
out=$PWD/target
rm -rf "$out/aar-unpacked" "$out/generated-sources/aapt"
mkdir -p "$out/aar-unpacked" "$out/classes" "$out/generated-sources/aapt" "$out/test-classes/com/android/tools"
res=()
packages=()
for aar in "$out"/aar/*.aar; do
    dir=$out/aar-unpacked/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$out/classes" -x 'META-INF/*'; fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
# Test-only aars (Robolectric's androidx.test monitor) give their classes to the tests.
for aar in "$out"/aar-test/*.aar; do
    unzip -p "$aar" classes.jar > "$out/aar-unpacked/test.jar"
    unzip -qo "$out/aar-unpacked/test.jar" -d "$out/test-classes" -x 'META-INF/*'
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$framework" -J "$out/generated-sources/aapt" --extra-packages "$extra" -F "$out/resources.apk"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$out/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.torvirel.home.finance
EOF
