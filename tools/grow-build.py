#!/usr/bin/env python3
"""Recomputes which files under src/main/java are in the build, and writes the exclude list of
maven-compiler-plugin in pom.xml for all the others.

Usage, from the project's root:  python3 tools/grow-build.py

It runs `mvn generate-sources` (AAR classes, R.java from res/) and asks Maven for the compile class
path, then compiles every file together with javac (same class path, the generated R and stubs/
always in, -implicit:none and no -sourcepath), drops every file that has an error and compiles again,
until a round has no error. What is left is the build; every dropped file is excluded. The tests under
src/test/java go the same way against that build (testExcludes). Files that never go in: the pieces named A.2.java (a public class in a file of another name) and
com/quanorix/ems/R$id.java (a hand copy of R.id; the R that aapt generates is built instead).
"""
import os
import re
import subprocess
import sys
import tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
TEST_SRC = os.path.join(ROOT, "src", "test", "java")
ALWAYS_OUT = {"com/quanorix/ems/R$id.java"}
ERROR = re.compile(r"^(/[^:]+\.java):\d+: error:")


def java_files(folder):
    found = []
    for top, _, names in os.walk(folder):
        found += [os.path.join(top, n) for n in names if n.endswith(".java")]
    return sorted(found)


def class_path(scope):
    out = os.path.join(ROOT, "target", "classpath-%s.txt" % scope)
    subprocess.run(["mvn", "-B", "-q", "generate-sources", "dependency:build-classpath",
                    "-Dmdep.outputFile=" + out, "-DincludeScope=" + scope], cwd=ROOT, check=True)
    jars = open(out).read().strip().split(os.pathsep)
    aar_jars = os.path.join(ROOT, "target", "aar-jars")
    jars += [os.path.join(aar_jars, n) for n in sorted(os.listdir(aar_jars))]
    return os.pathsep.join(j for j in jars if j)


def compile_round(cp, files, out_dir):
    with tempfile.NamedTemporaryFile("w", suffix=".args", delete=False) as args:
        args.write("\n".join('"%s"' % f for f in files))
    try:
        run = subprocess.run(["javac", "--release", "17", "-proc:none", "-implicit:none", "-nowarn",
                              "-encoding", "UTF-8", "-Xmaxerrs", "1000000", "-J-Xmx6g",
                              "-cp", cp, "-d", out_dir, "@" + args.name],
                             capture_output=True, text=True)
    finally:
        os.unlink(args.name)
    bad = {m.group(1) for m in map(ERROR.match, run.stderr.splitlines()) if m}
    if run.returncode and not bad:
        sys.exit("javac failed without a file error:\n" + run.stderr[-3000:])
    return bad, run.stderr


def fixed_point(cp, fixed, candidates, out_dir, what):
    inside = set(candidates)
    round_no = 0
    while True:
        round_no += 1
        bad, log = compile_round(cp, fixed + sorted(inside), out_dir)
        broken_fixed = [f for f in bad if f not in inside]
        if broken_fixed:
            print(log[-5000:])
            sys.exit("errors in generated R or stubs/: " + ", ".join(broken_fixed))
        print("%s round %d: %d files, %d with errors" % (what, round_no, len(inside), len(bad)), flush=True)
        if not bad:
            return inside
        inside -= bad


def write_list(pom, tag, folder, inside):
    excluded = sorted(os.path.relpath(f, folder) for f in java_files(folder) if f not in inside)
    begin = "<!-- BEGIN generated %s" % tag
    start = pom.index("\n", pom.index(begin)) + 1
    stop = pom.index("<!-- END generated %s -->" % tag)
    indent = pom[pom.rindex("\n", 0, stop) + 1:stop]
    lines = "".join("%s<exclude>%s</exclude>\n" % (indent, e) for e in excluded)
    print("%s: %d files in, %d excluded" % (tag, len(inside), len(excluded)))
    return pom[:start] + lines + pom[pom.rindex("\n", 0, stop) + 1:]


def main():
    cp = class_path("compile")
    fixed = java_files(os.path.join(ROOT, "target", "generated-sources", "r"))
    fixed += java_files(os.path.join(ROOT, "stubs"))
    candidates = [f for f in java_files(SRC)
                  if os.path.relpath(f, SRC) not in ALWAYS_OUT and not f.endswith(".2.java")]
    with tempfile.TemporaryDirectory() as out_dir, tempfile.TemporaryDirectory() as test_out:
        inside = fixed_point(cp, fixed, candidates, out_dir, "main")
        test_cp = out_dir + os.pathsep + class_path("test")
        tests_inside = fixed_point(test_cp, [], java_files(TEST_SRC), test_out, "test")
    pom_path = os.path.join(ROOT, "pom.xml")
    pom = open(pom_path).read()
    pom = write_list(pom, "excludes", SRC, inside)
    pom = write_list(pom, "testExcludes", TEST_SRC, tests_inside)
    open(pom_path, "w").write(pom)


if __name__ == "__main__":
    main()
