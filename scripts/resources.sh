#!/usr/bin/env bash
# The resource step: unpacks the AARs (classes onto target/classes, res kept), compiles
# src/main/res and the AARs' res with aapt2, links them into target/resources.ap_ with every id
# of the given R classes pinned to its given value, writes R only for the AAR packages, and points
# Robolectric at the result.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$1
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install -y android-framework-res" >&2; exit 1; }

# aapt2 (an x86-64 binary; on other machines it runs under qemu)
if [ ! -x "$T/tools/aapt2" ]; then
    (cd "$T/tools" && unzip -o -q aapt2-*-linux.jar aapt2 && chmod +x aapt2)
fi
AAPT2=("$T/tools/aapt2")
if [ "$(uname -m)" != "x86_64" ]; then
    AAPT2=(qemu-x86_64 -L /usr/x86_64-linux-gnu "$T/tools/aapt2")
fi

# The AARs: classes (and bundled jars) onto the class path, res and manifest kept
mkdir -p "$T/classes" "$T/res-compiled"
packages=()
overlays=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aars/$name"
    if [ ! -f "$dir/.unpacked" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && unzip -o -q "$aar")
        touch "$dir/.unpacked"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -o -q "$jar" -x 'META-INF/versions/*' -d "$T/classes"; fi
    done
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        [ -f "$T/res-compiled/$name.zip" ] || "${AAPT2[@]}" compile --dir "$dir/res" -o "$T/res-compiled/$name.zip"
        overlays+=(-R "$T/res-compiled/$name.zip")
    fi
done

# The stable ids: every name of the given R classes, with its given value
given=$(grep -rlE '^public (final )?class R(\$[a-z]+)? ' src/main/java --include='R.java' --include='R$*.java' || true)
python3 - "$T/stable-ids.txt" $given <<'PY'
import re, sys
ids = {}
for f in sys.argv[2:]:
    typ = None
    for line in open(f, encoding='utf-8'):
        m = re.search(r'class R\$(\w+)|static (?:final )?class (\w+)', line)
        if m:
            typ = m.group(1) or m.group(2)
        m = re.search(r'static (?:final )?int\s+(\w+)\s*=\s*(-?\d+|0x[0-9a-fA-F]+);', line)
        if m and typ and typ != 'styleable':
            ids[f'{typ}/{m.group(1)}'] = int(m.group(2), 0)
with open(sys.argv[1], 'w') as o:
    for key, value in sorted(ids.items()):
        o.write(f'com.selsarix.agent.butler:{key} = 0x{value & 0xffffffff:08x}\n')
PY
# The angel library's sources import an R of their own (its raw animations): made here like an AAR's
packages+=(com.obbetia.angel.voicetest)
given_packages=$(for f in $given; do dirname "${f#src/main/java/}"; done | tr / . | sort -u)

# The app's own resources, then the link
app=()
if [ -d src/main/res ]; then
    rm -f "$T/res-compiled/app.zip"
    "${AAPT2[@]}" compile --dir src/main/res -o "$T/res-compiled/app.zip"
    app=(-R "$T/res-compiled/app.zip")
fi
rm -rf "$T/generated-sources/r-all" "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r-all" "$T/generated-sources/r"
# The app's assets go into the APK, where Robolectric reads them
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vxF -f <(echo "$given_packages") | paste -sd: -)
"${AAPT2[@]}" link -o "$T/resources.ap_" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
    --stable-ids "$T/stable-ids.txt" --java "$T/generated-sources/r-all" --extra-packages "$extra" \
    --auto-add-overlay --no-version-vectors "${overlays[@]}" "${app[@]}" "${assets[@]}"
# R only for the AAR packages and the angel library: the given R classes stay the only copy for theirs
for p in ${extra//:/ }; do
    d=${p//./\/}
    mkdir -p "$T/generated-sources/r/$d" && cp "$T/generated-sources/r-all/$d/R.java" "$T/generated-sources/r/$d/"
done

# Robolectric reads the packaged resources from here
mkdir -p "$T/test-classes/com/android/tools" "$T/assets"
if [ -d src/main/assets ]; then cp -r src/main/assets/. "$T/assets/"; fi
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=com.selsarix.agent.butler
PROPS
