#!/usr/bin/env bash
# Packages src/main/res and the manifest with Debian's aapt into <target>/resources.ap_, then
# checks that every resource aapt defines has the id the committed R.java gives it.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/../.." && pwd)
gen="$target/aapt-gen"
rm -rf "$gen" "$target/resources.ap_"
mkdir -p "$gen"
aapt package -f -m -J "$gen" -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
[ -s "$target/resources.ap_" ] || { echo "aapt wrote no $target/resources.ap_" >&2; exit 1; }

# Lists "class.name=value" for each int in an R.java.
ids() {
    awk '/ class [A-Za-z_]+ *\{/ { for (i = 1; i <= NF; i++) if ($i == "class") c = $(i + 1) }
         match($0, /int [A-Za-z_0-9]+ *= *0x[0-9a-f]+/) {
             s = substr($0, RSTART + 4, RLENGTH - 4); gsub(/ /, "", s); print c "." s }' "$1" | sort
}
drift=$(comm -23 <(ids "$gen/moa/khatib/trexcalculator/R.java") \
                 <(ids "$root/src/main/java/moa/khatib/trexcalculator/R.java"))
if [ -n "$drift" ]; then
    echo "aapt's R differs from the committed R.java for:" >&2
    echo "$drift" >&2
    exit 1
fi
