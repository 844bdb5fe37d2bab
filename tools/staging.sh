#!/usr/bin/env bash
# Compile every file, staging list ignored, and print the errors of the files still on the list,
# with a count per file. Two passes: kotlinc over everything (-Pall), then javac over every Java
# file with the listed Kotlin files left out (kotlinc stops before javac when a Kotlin file fails).
# usage: tools/staging.sh [more mvn args]
cd "$(dirname "$0")/.."
log=$(mktemp) ktlist=$(mktemp)
grep '\.kt$' staging.txt > "$ktlist"
mvn -B -ntp -Pall -Dmaven.test.skip=true compile "$@" >"$log" 2>&1
mvn -B -ntp -Dstaging.list="$ktlist" -Dmaven.test.skip=true compile "$@" >>"$log" 2>&1
files=$(grep -v '^#' staging.txt | sed 's#.*/##')
grep -E '^\[ERROR\] (file://)?/' "$log" | sed 's#.*/staged/##' | grep -F "$files" | sort -u > "$log.err"
cat "$log.err"
grep -oE '^[A-Za-z0-9_/.]+\.(kt|java)' "$log.err" | sort | uniq -c | sort -rn
echo "errors in listed files: $(wc -l < "$log.err")"
rm -f "$log" "$log.err" "$ktlist"
