#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml, exec-maven-plugin).
# 1. Takes the classes of every AAR that maven-dependency-plugin copied to target/aars: each classes.jar (and
#    libs/*.jar) goes to target/aar-jars/ (the class path of tools/grow-build.py) and is unpacked into
#    target/classes (the class path of javac and surefire).
# 2. Copies each AAR's res/ to target/aar-res/, with the fixups Debian's aapt needs, and runs aapt over the app's
#    src/main/res (first, so it wins) and the libraries' res: R.java for the app, for com.quanorix.ems and for every
#    library package goes to target/generated-sources/r, the resource package to target/resources.ap_.
# 3. Writes target/test-classes/com/android/tools/test_config.properties, which Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework is missing: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$target/aar" "$target/aar-jars" "$target/aar-res" "$target/classes"
stamp=$target/aar/.stamp
packages=(com.quanorix.ems)
res_args=()
ids=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" "$target/aar-res/$name"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        rm -f "$target/aar-jars/$name".jar "$target/aar-jars/$name"--*.jar
        [ -f "$dir/classes.jar" ] && cp "$dir/classes.jar" "$target/aar-jars/$name.jar"
        for lib in "$dir"/libs/*.jar; do
            [ -f "$lib" ] && cp "$lib" "$target/aar-jars/$name--$(basename "$lib")"
        done
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            cp -r "$dir/res" "$target/aar-res/$name"
            # aapt v1 wants <item type="id"> and no format on android: attributes inside declare-styleable
            find "$target/aar-res/$name" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g'
        fi
    fi
    for jar in "$target/aar-jars/$name".jar "$target/aar-jars/$name"--*.jar; do
        [ -f "$jar" ] && { [ "$jar" -nt "$stamp" ] || [ ! -f "$stamp" ]; } && unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes"
    done
    if [ -d "$target/aar-res/$name" ]; then
        res_args+=(-S "$target/aar-res/$name")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        while IFS= read -r id; do ids+=("$id"); done < <(grep -rhoE '@\+id/[A-Za-z0-9_]+' "$target/aar-res/$name" | sed 's#@+id/##' || true)
    fi
done
touch "$stamp"

# every library @+id declared up front (material's layouts use ids before they define them)
mkdir -p "$target/aar-res/_ids/values"
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    printf '%s\n' "${ids[@]}" | sort -u | sed -n 's#^\(.\+\)$#    <item type="id" name="\1"/>#p'
    echo '</resources>'
} > "$target/aar-res/_ids/values/ids.xml"

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" -S "$target/aar-res/_ids" \
    $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) \
    -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
EOF
