#!/usr/bin/env bash
# Unpacks the AARs' classes into target/classes, pins R's ids through a public.xml and packages the resources with aapt.
set -e
cd "$(dirname "$0")/.."
out=${1:-target}
mkdir -p "$out/classes" "$out/public/values"
for aar in "$out"/aars/*.aar; do
  unzip -l "$aar" classes.jar > /dev/null 2>&1 || continue
  unzip -p "$aar" classes.jar > "$out/aar-classes.jar"
  unzip -qo "$out/aar-classes.jar" -d "$out/classes"
done
rm -f "$out/aar-classes.jar"
python3 build/public_xml.py src/main/java/com/meltelin/douhui/R.java src/main/res "$out/public/values/public.xml"
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S "$out/public" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
