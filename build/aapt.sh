#!/usr/bin/env bash
# Compiles the resources with Debian's aapt: one R class per package that the code imports
# (the R.java files of the first commit aside), the resource APK that Robolectric reads, and
# Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
gen=$target/generated-sources/r
extra=$target/apk-extra
rm -rf "$gen"
mkdir -p "$gen" "$extra/META-INF" "$target/generated-test-config/com/android/tools"

# each .aar into its own folder, and its classes into the output directory
mkdir -p "$target/classes"
for a in "$target"/aar/*.aar; do
  d="${a%.aar}"
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d"
    python3 -m zipfile -e "$a" "$d"
    [ -f "$d/classes.jar" ] && python3 -m zipfile -e "$d/classes.jar" "$target/classes"
    # aapt 1 reads no <id> tag: give such ids in the older <item type="id"> form
    find "$d" -path '*/res/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    touch "$d"
  fi
done
for a in "$target"/aar-test/*.aar; do
  [ -f "$a" ] && python3 -c 'import sys,zipfile,io; z=zipfile.ZipFile(sys.argv[1]); zipfile.ZipFile(io.BytesIO(z.read("classes.jar"))).extractall(sys.argv[2])' "$a" "$target/test-classes"
done

res_args=(-S src/main/res)
pkgs=()
for aar in "$target"/aar/*/; do
  [ -f "$aar/AndroidManifest.xml" ] || continue
  [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
  pkgs+=("$(grep -oE 'package="[^"]+"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
own_r=$(git ls-files 'src/main/java/*/R.java' 2>/dev/null | xargs -r -n1 dirname | sed 's|src/main/java/||; s|/|.|g' | tr '\n' ' ')
while read -r p; do
  case " $own_r " in *" $p "*) continue ;; esac
  pkgs+=("$p")
done < <(grep -rhoE '^import [a-zA-Z0-9_.]+\.R(;|\s*$)' src/main/java | sed -E 's/import (.*)\.R(;|\s*$)/\1/' | sort -u \
         | grep -vxE 'android|com\.dortefen\.bangjob')
extra_pkgs=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^$' | paste -sd:)

cp -r src/main/resources/META-INF/. "$extra/META-INF/" 2>/dev/null || true
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --custom-package com.dortefen.bangjob --extra-packages "$extra_pkgs" \
  -F "$target/resources.ap_" "$extra"

cat > "$target/generated-test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.dortefen.bangjob
PROPS
