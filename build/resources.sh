#!/bin/sh
# Packages the app's resources with those of the AARs on the class path, by Debian's aapt against
# the framework's resources, and writes the R classes of the app and of each AAR's package.
# Usage: resources.sh TARGET_DIR BASE_DIR FRAMEWORK_APK
set -e
target=$1
base=$2
framework=$3
sources="-S $base/src/main/res"
packages=""
for aar in "$target"/aars/*/*.aar; do
    dir=$(dirname "$aar")
    # facebook-common's res are its login screens' styles, which the app doesn't show; only its
    # classes (the custom-tab activities) are used
    case "$dir" in *facebook-common*) continue ;; esac
    (cd "$dir" && rm -rf res AndroidManifest.xml && jar xf "$(basename "$aar")" res AndroidManifest.xml)
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        # This aapt knows ids only in the <item type="id"> form, its framework lacks android:lStar, and
        # it takes a framework attr in a styleable only without a format
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
            -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' -e '/<attr name="android:lStar"\/>/d' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        # nor ids that a layout names before the layout that declares them
        find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i 's/"@id\//"@+id\//g' {} +
        sources="$sources -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" \
    -J "$target/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" $sources \
    -A "$base/src/main/assets" -I "$framework" -F "$target/resources.ap_"
