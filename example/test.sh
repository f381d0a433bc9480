#!/bin/bash
# One test a job: the example in batch mode on commits of person1, person2, person2. Needs `mvn package`, a display.
cd "$(dirname "$0")"
passed=0 failed=0
run() { out=$(timeout 120 java -cp target/classes:target/runtime/org.eclipse.osgi.jar example.Main -consoleLog -batch "$@" models/person1.ecore models/person2.ecore models/person2.ecore 2>&1); }
check() { if eval "$2"; then passed=$((passed + 1)); else failed=$((failed + 1)); printf 'FAILED: %s\n%s\n' "$1" "$out"; fi; }
diffs='Dialog: Compare commits
  Element | Feature | Left | Right
  /model#//Person/name | lowerBound | 1 | 0
  /model#//Person/age |  | EAttribute | absent
  /model#//Person/age/@eGenericType |  | EGenericType | absent'
same='Dialog: Compare commits
  No difference'
log='!ENTRY com.galtador.mde.melody.team.compare.history.ui'

run -select 2 compareWithPreviousVersion
check 'previous version: the differences, newer on the left' '[[ $out == *"$diffs"* ]]'
run -select 1 compareWithPreviousVersion
check 'first commit: no dialog' '[[ $out != *Dialog:* && $out != *!ENTRY* ]]'
run -select 3 compareWithPreviousVersion
check 'previous version, equal states: information box' '[[ $out == *"$same"* ]]'
run -select 1,2 compareWithPreviousVersion && first=$out && run -select 2 compareWithEachOther
check 'another count of commits: nothing' '[[ $first$out != *Dialog:* && $first$out != *!ENTRY* ]]'
run -select 1,2 compareWithEachOther && first=$out && run -select 2,1 compareWithEachOther
check 'each other, either order: the differences, newer on the left' '[[ $first == *"$diffs"* && $out == *"$diffs"* ]]'
run -select 2,3 compareWithEachOther
check 'each other, equal states: information box' '[[ $out == *"$same"* ]]'
run -noaudits -select 2 compareWithPreviousVersion
check 'no audits: INFO entry and warning' '[[ $out == *"$log 1 "*"Dialog: Unable to compare commits"* ]]'
run compareWithPreviousVersion
check 'no commit: ERROR entry, no dialog' '[[ $out == *"$log 4 "*"Unable to get the CDORepository from selection"* && $out != *Dialog:* ]]'

echo "$passed passed, $failed failed"
[ $failed = 0 ]
