#!/usr/bin/env python3
# STAND-IN: a small HTTP proxy-style server that replaces the web sites the
# programs read (which this machine cannot reach). It answers
# "GET http://host/path?query" from files under stubs/web/<host>/<path>;
# when a query is given, stubs/web/<host>/<path>_<query> is tried first, with
# characters that files cannot hold replaced by '_'. 404 for what it lacks.
# Last-Modified comes from the file's date.
# Start: python3 stubs/webserver.py [port]   (default 8099)
# Point a program at it: java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8099 ...
import os, re, sys
from email.utils import formatdate
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, unquote

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'web')


def safe(s):
    return re.sub(r'[^A-Za-z0-9._=&,+-]', '_', s)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        u = urlsplit(self.path)
        host = u.hostname or self.headers.get('Host', '').split(':')[0]
        path = unquote(u.path).lstrip('/')
        base = os.path.normpath(os.path.join(ROOT, host, path))
        tries = ([base + '_' + safe(unquote(u.query))] if u.query else []) + [base, os.path.join(base, 'index.html')]
        for f in tries:
            if f.startswith(ROOT) and os.path.isfile(f):
                body = open(f, 'rb').read()
                self.send_response(200)
                self.send_header('Content-Length', str(len(body)))
                self.send_header('Last-Modified', formatdate(os.path.getmtime(f), usegmt=True))
                self.end_headers()
                self.wfile.write(body)
                return
        self.send_error(404)


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8099
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
