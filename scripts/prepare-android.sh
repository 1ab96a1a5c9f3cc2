#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (main ones into target/classes, test-only ones into
# target/test-classes) and makes R and target/resources.ap_ with Debian's aapt.
set -euo pipefail
aars=$1
target=$(dirname "$aars")
base=$(dirname "$target")
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aar-res"
res_args=() packages=()
for aar in "$aars"/all/*.aar; do
  name=$(basename "$aar" .aar)
  out="$target/aar-res/$name"
  rm -rf "$out" && unzip -q -o "$aar" -d "$out"
  dest="$target/test-classes"
  if [ -f "$aars/main/$name.aar" ]; then
    dest="$target/classes"
    [ -d "$out/res" ] && res_args+=(-S "$out/res")
    if [ -s "$out/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
    fi
  fi
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
