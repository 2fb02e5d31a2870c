#!/usr/bin/env python3
"""Finds the files that don't compile yet and lists them in the pom's excluded.sources.

Builds into target-prune again and again; each round leaves out every source file under
src/main/java that a compiler reported an error in, until the build passes. Files that come back
into the build are taken out of the list first: run with --fresh to start from an empty list.
With --write the list that passes is written into the pom.
--resume starts from the last trial's list; --follow also leaves out at once the files that name\na left-out file's declarations (fewer rounds, may leave out a little more).
Usage: python3 scripts/prune.py [--fresh] [--resume] [--follow] [--write]
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
POM = os.path.join(ROOT, 'pom.xml')
BUILD = 'target-prune'
SRC = os.path.join(ROOT, 'src/main/java') + '/'
LINKED = os.path.join(ROOT, BUILD, 'src') + '/'
# Left out whatever else compiles: src/ repeats other files, kotlin/ may not be compiled outside the
# standard library, and ChatPresenterHistoryPage.kt repeats ChatPresenter.loadHistoryPage of
# LoadHistoryPage.kt.
ALWAYS = ['src', 'kotlin', 'com/selsarix/agent/butler/chat/ChatPresenterHistoryPage.kt']
LIST = os.path.join(ROOT, BUILD + '.list')
STUBS = os.path.join(ROOT, 'stubs') + '/'
LINKED_STUBS = os.path.join(ROOT, BUILD, 'stubs') + '/'
ERROR = re.compile(r'^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))[:\[]')


def read_list():
    text = open(POM, encoding='utf-8').read()
    body = re.search(r'<excluded.sources>(.*?)</excluded.sources>', text, re.S).group(1)
    return [line.strip() for line in body.splitlines() if line.strip()]


def write_list(paths):
    text = open(POM, encoding='utf-8').read()
    body = ''.join(f'            {p}\n' for p in paths)
    text = re.sub(r'<excluded.sources>.*?</excluded.sources>',
                  lambda m: f'<excluded.sources>\n{body}        </excluded.sources>', text, flags=re.S)
    open(POM, 'w', encoding='utf-8').write(text)


def build(excluded):
    open(LIST, 'w').write(''.join(p + '\n' for p in sorted(set(excluded))))
    env = dict(os.environ, MAVEN_OPTS=os.environ.get('MAVEN_OPTS', '-Xmx4g'))
    out = subprocess.run(['mvn', '-B', 'compile', f'-Dbuild.dir={BUILD}',
                          f'-Dexcluded.file={LIST}'], cwd=ROOT, env=env,
                         capture_output=True, text=True).stdout
    open(os.path.join(ROOT, BUILD + '.log'), 'w').write(out)
    return out


def declared(path, text):
    """The names a file gives its package: Java's class, Kotlin's top-level declarations."""
    stem = os.path.basename(path).rsplit('.', 1)[0]
    if path.endswith('.java'):
        return {stem}
    names = set(re.findall(r'^(?:[a-z]+ )*(?:class|interface|object|typealias|fun|val|var)\s+'
                           r'(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)', text, re.M))
    return names | {stem + 'Kt'}


def dependents(excluded):
    """Adds the files that name a left-out file's declarations (by import, or in its package)."""
    base = os.path.join(ROOT, 'src/main/java')
    files = {}
    for d, _, fs in os.walk(base):
        for f in fs:
            if f.endswith(('.kt', '.java')):
                rel = os.path.relpath(os.path.join(d, f), base)
                files[rel] = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
    out = set(excluded)
    gone = {p for p in files if any(p == e or p.startswith(e.rstrip('/') + '/') for e in out)}
    imports = {p: set(re.findall(r'^import\s+([\w.]+)', t, re.M)) for p, t in files.items()}
    words = {p: set(re.findall(r'\w+', t)) for p, t in files.items()}
    todo = list(gone)
    while todo:
        wanted, local = set(), {}
        for p in todo:
            pkg = os.path.dirname(p)
            for n in declared(p, files[p]):
                wanted.add(pkg.replace('/', '.') + '.' + n)
                if n[:1].isupper():  # a type; a function's name is too common a word to follow
                    local.setdefault(pkg, set()).add(n)
        todo = []
        for p in files:
            if p in gone:
                continue
            if imports[p] & wanted or words[p] & local.get(os.path.dirname(p), set()):
                gone.add(p)
                todo.append(p)
    return sorted(gone | {e for e in out if e.startswith('stubs/')})


def main():
    args = sys.argv[1:]
    excluded = [] if '--fresh' in args else read_list()
    if '--resume' in args:
        excluded = [l.strip() for l in open(LIST) if l.strip()]
    open(os.path.join(ROOT, BUILD + '.why'), 'w').close()
    excluded += [p for p in ALWAYS if p not in excluded]
    for rnd in range(1, 60):
        out = build(excluded)
        if 'BUILD SUCCESS' in out:
            if '--write' in args:
                write_list(sorted(set(excluded)))
            print(f'round {rnd}: BUILD SUCCESS with {len(set(excluded))} paths left out')
            return 0
        bad = set()
        for line in out.splitlines():
            m = ERROR.match(line)
            if not m:
                continue
            path = m.group(1)
            for base, prefix in ((SRC, ''), (LINKED, ''), (STUBS, 'stubs/'), (LINKED_STUBS, 'stubs/')):
                if path.startswith(base):
                    bad.add(prefix + path[len(base):])
                    break
            else:
                print('error outside src/main/java:', line)
        if not bad:
            print(f'round {rnd}: failed with no file to leave out; see {BUILD}.log')
            return 1
        excluded.extend(sorted(bad))
        with open(os.path.join(ROOT, BUILD + '.why'), 'a') as why:
            why.write(f'round {rnd}\n' + ''.join(f'  {b}\n' for b in sorted(bad)))
        if '--follow' in args:
            excluded = dependents(excluded)
        print(f'round {rnd}: left out {len(bad)} more, {len(set(excluded))} in all', flush=True)
    return 1


if __name__ == '__main__':
    sys.exit(main())
