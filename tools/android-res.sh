#!/usr/bin/env bash
# Android side of the Maven build (generate-sources):
#  1. explodes the AARs that maven-dependency-plugin copied to target/aars/{main,test}, fixes the few
#     aapt2-era constructs in their res/ that Debian's aapt (aapt1) rejects, and unzips their classes
#     into target/classes (main) and target/test-classes (test-only AARs), so every compiler sees them;
#  2. runs aapt on src/main/res plus the AARs' res: R.java for the app package, R.txt, and
#     target/app-res.apk (the resource apk that Robolectric loads);
#  3. writes each library's own R class (tools/GenLibR.java) with the app's final ids.
# Usage: android-res.sh TARGET_DIR SRC_MAIN JAVA
set -eu
target=$1
main=$2
java=$3
base=$(cd "$main/../.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
exploded=$target/aars/exploded
mkdir -p "$exploded" "$target/classes" "$target/test-classes"

explode() { # aar, output dir for classes
    local aar=$1 classes=$2 name dir
    name=$(basename "$aar" .aar)
    dir=$exploded/$name
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
                -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
            find "$dir/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
        fi
        touch "$dir/.done"
    fi
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*' > /dev/null 2>&1 || true
        # Kotlin finds a library's top-level functions (e.g. RxBinding's View.clicks()) through its
        # META-INF/*.kotlin_module file, so those are kept.
        unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$classes" > /dev/null 2>&1 || true
    fi
    if [ -d "$dir/libs" ]; then
        for jar in "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes" -x 'META-INF/*' > /dev/null 2>&1 || true; fi
        done
    fi
}

resdirs=()
libr=()
while IFS= read -r aar; do
    explode "$aar" "$target/classes"
    dir=$exploded/$(basename "$aar" .aar)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        resdirs+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        libr+=("$pkg=$dir/R.txt")
    fi
done < <(find "$target/aars/main" -name '*.aar' | sort -r)
if [ -d "$target/aars/test" ]; then
    while IFS= read -r aar; do
        explode "$aar" "$target/test-classes"
    done < <(find "$target/aars/test" -name '*.aar' | sort)
fi

assets=()
if [ -d "$main/assets" ]; then assets=(-A "$main/assets"); fi
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M "$main/AndroidManifest.xml" -I "$framework" \
    -S "$main/res" "${resdirs[@]}" "${assets[@]}" \
    -J "$target/generated-sources/r" --output-text-symbols "$target" -F "$target/app-res.apk"
"$java" "$base/tools/GenLibR.java" "$target/R.txt" "$target/generated-sources/r" "${libr[@]}"

