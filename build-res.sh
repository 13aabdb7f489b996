#!/usr/bin/env bash
# Unpacks the AARs Maven resolved (target/aars.txt), puts their classes into target/classes,
# and runs aapt once: R.java for the app and each library package, and the resource APK (target/app.ap_).
set -euo pipefail
cd "$(dirname "$0")"
t=target
mkdir -p $t/aar-x $t/classes $t/generated-sources/r
IFS=: read -r -a aars < $t/aars.txt || true
args=(-S src/main/res)
pkgs=()
for aar in "${aars[@]}"; do
    name=$(basename "$aar" .aar)
    d=$t/aar-x/$name
    if [ ! -d "$d" ]; then
        unzip -qo "$aar" -d "$d"
        # aapt2-only syntax that aapt 10 refuses (BUILD-RECIPE P5)
        if [ -d "$d/res" ]; then
            find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g' {} +
            find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        fi
    fi
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes; done
    if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
        args+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
    [ -d "$d/assets" ] && args+=(-A "$d/assets")
done
[ -d src/main/assets ] && args+=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    ${extra:+--extra-packages "$extra"} -F $t/app.ap_
