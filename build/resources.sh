#!/usr/bin/env bash
# Unpacks the AARs' classes into target/classes, pins R's ids through a public.xml and packages the resources with aapt.
set -e
cd "$(dirname "$0")/.."
mkdir -p target/classes target/public/values
for aar in target/aars/*.aar; do
  unzip -l "$aar" classes.jar > /dev/null 2>&1 || continue
  unzip -p "$aar" classes.jar > target/aar-classes.jar
  unzip -qo target/aar-classes.jar -d target/classes
done
rm -f target/aar-classes.jar
python3 build/public_xml.py src/main/java/com/meltelin/douhui/R.java src/main/res target/public/values/public.xml
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S target/public -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
