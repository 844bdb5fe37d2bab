#!/usr/bin/env bash
# Link src/main/java into OUT, leaving out the files named in LIST (the staging list: first-commit
# files that do not compile yet). usage: stage.sh REPO_ROOT LIST OUT
set -euo pipefail
root=$(readlink -f "$1") list=$2 out=$3
rm -rf "$out"; mkdir -p "$out"
cd "$root/src/main/java"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort | while read -r f; do
  grep -qxF "src/main/java/$f" <(grep -v '^#' "$list" 2>/dev/null) && continue
  mkdir -p "$out/$(dirname "$f")"; ln -s "$root/src/main/java/$f" "$out/$f"
done
