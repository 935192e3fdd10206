#!/bin/sh
# Puts each AAR's classes on the class path; aapt links all resources into R.java files and app.ap_.
set -e
T=$PWD/target; res=; pkgs=com.quabelio.qckj; X="unzip -qo"
mkdir -p "$T/classes" "$T/generated-sources/r"
for a in "$T"/aar/*.aar; do
  d=${a%.aar}; mkdir -p "$d"; (cd "$d" && $X "$a")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$T/classes" && $X "$j"); done
  if [ -d "$d/res" ]; then  # aapt (v1) lacks aapt2's <id name=.../> shorthand
    res="$res -S $d/res"; grep -rl '<id ' "$d/res" | xargs -r sed -i 's/<id /<item type="id" /g'
  fi
  [ -s "$d/R.txt" ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
  -J "$T/generated-sources/r" -F "$T/app.ap_"
