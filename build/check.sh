#!/usr/bin/env bash
# Compiles the given folders or files against the build's classpath into a scratch folder, to try
# one's own sources without the whole build. Other roots (framework/, stubs/*, generated metamodel)
# are on the source path, so classes they define are compiled as needed.
# usage: build/check.sh <dir-or-file>...
set -e
cd "$(dirname "$0")/.."
cp=target/compile-classpath.txt
[ -s "$cp" ] || mvn -q -o -B dependency:build-classpath -Dmdep.outputFile="$cp" >/dev/null
out=$(mktemp -d)
roots=$(ls -d framework/src/main/java stubs/*/src/main/java target/metamodel-java 2>/dev/null | tr '\n' :)
find "$@" -name '*.java' > "$out/files"
javac -J-Xmx4g -nowarn -proc:none -encoding UTF-8 -Xmaxerrs 2000 -implicit:class -d "$out/classes" \
  -cp "$(cat "$cp")" -sourcepath "$roots" @"$out/files"
echo "check: compiled $(wc -l < "$out/files") files into $out/classes"
