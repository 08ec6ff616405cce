#!/usr/bin/env bash
# Puts each AAR's classes on the class path and compiles the app's resources with the AARs' ones:
# R for the app and each library package, and the resource apk that Robolectric reads.
set -euo pipefail
base="$1"; out="$2"; fw=/usr/share/android-framework-res/framework-res.apk
xz() { mkdir -p "$2"; if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
explode() {
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$2/$(basename "$aar" .aar)"; rm -rf "$d"; xz "$aar" "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && xz "$j" "$3"; done
  done
  rm -rf "$3/META-INF"
}
explode "$out/aar-files/main" "$out/aars" "$out/aar-classes"
mkdir -p "$out/classes"; cp -r "$out/aar-classes/." "$out/classes/"
explode "$out/aar-files/test" "$out/test-aars" "$out/test-classes"
gen="$out/generated-sources/r"; apk="$out/aapt"; rm -rf "$gen" "$apk"; mkdir -p "$gen" "$apk"
res=(-S "$base/src/main/res"); pk=(com.dorvilio.ukey.lib.adapter)
for d in "$out"/aars/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  res+=(-S "$d/res"); pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
cp "$base/src/main/AndroidManifest.xml" "$apk/"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$apk/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I "$fw" -J "$gen" --extra-packages "$(IFS=:; echo "${pk[*]}")" -F "$apk/resources.ap_"
