#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the unpacked AARs' classes on the class path
# (target/classes), makes R and the resource apk with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# AARs whose resources are not given to aapt: androidx.core's attrs clash with the support library's.
SKIP_RES="androidx.core.core"
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$T"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aars/$name/"
    stamp="$T/aars/.$name.unzipped"
    if [ ! -f "$stamp" ]; then
        mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir"classes.jar "$dir"libs/*.jar; do
            [ -f "$jar" ] && { unzip -qqo "$jar" -d "$T/classes" || [ $? -eq 1 ]; }
        done
        touch "$stamp"
    fi
    case " $SKIP_RES " in *" $name "*) continue ;; esac
    if [ -d "${dir}res" ] && [ -n "$(ls -A "${dir}res")" ]; then
        res_args+=(-S "${dir}res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${dir}AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done
packages+=(com.dratavan.xchat_android_core com.dratavan.xchat_android_library com.netease.nim.uikit)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p src/main/res
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I "$FRAMEWORK" --extra-packages "$extra" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
PROPS

