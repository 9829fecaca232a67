#!/usr/bin/env bash
# Unpacks the AARs onto the class path and makes R with Debian's aapt (called by Maven in generate-sources).
# Usage: build/prepare.sh TARGET_DIR
set -euo pipefail
T=$1
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/aapt"
packages="com.calnorio.library:com.elronix.library"
resdirs=()
for aar in "$T"/libs/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    case "$name" in
      floatingactionbutton-*|jiecaovideoplayer-*|butterknife-*) ;;   # classes come rewritten to AndroidX
      *) [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*'
         for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*'; done ;;
    esac
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
  fi
done
unzip -q -o "$T/rewritten/support-users.jar" -d "$T/classes" -x 'META-INF/*'
# AAR classes that Robolectric needs on the test class path (Maven leaves AARs off it)
tr ':' '\n' < "$T/deps-classpath.txt" | grep '\.aar$' | while read -r a; do
  unzip -q -o "$a" classes.jar -d "$T/aar/test-$(basename "$a" .aar)" && \
  unzip -q -o "$T/aar/test-$(basename "$a" .aar)/classes.jar" -d "$T/test-classes" -x 'META-INF/*'
done
echo "${resdirs[@]}" > "$T/aar-res.txt"; echo "$packages" > "$T/aar-packages.txt"
rm -rf "$T/generated-sources/aapt"; mkdir -p "$T/generated-sources/aapt"
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/aapt" \
  --extra-packages "$packages" -F "$T/resources.ap_"
# the project keeps its own Manifest class
rm -f "$T/generated-sources/aapt/com/melmetro/southernfarmers/Manifest.java"
